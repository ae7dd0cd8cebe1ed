// Stand-in for Google Maps' com.google.android.gms.maps.model.LatLngBounds.
package com.google.android.gms.maps.model;

/** A latitude/longitude box given by its south-west and north-east corners. */
public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
