// Stand-in for Google Maps' com.google.android.gms.maps.OnMapReadyCallback.
package com.google.android.gms.maps;

/** Receives the map once it is ready. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
