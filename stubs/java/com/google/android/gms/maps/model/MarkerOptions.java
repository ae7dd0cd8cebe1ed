// Stand-in for Google Maps' com.google.android.gms.maps.model.MarkerOptions.
package com.google.android.gms.maps.model;

/** Settings for a new marker; each setter returns this. */
public final class MarkerOptions {
    LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }
}
