// Stand-in for Google Maps' com.google.android.gms.maps.model.Marker.
package com.google.android.gms.maps.model;

/** A marker on the map. */
public final class Marker {
    private final LatLng position;

    public Marker(MarkerOptions options) {
        position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    /** Nothing is drawn, so the title is not kept. */
    public void setTitle(String title) {
    }
}
