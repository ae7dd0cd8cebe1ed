// Stand-in for Google Maps' com.google.android.gms.maps.model.Marker.
package com.google.android.gms.maps.model;

/** A marker on the map; setPosition is what a drag does. */
public final class Marker {
    private LatLng position;
    private final String title;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }
}
