// Stand-in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptor.
package com.google.android.gms.maps.model;

/** A marker image; with nothing drawn, it carries nothing. */
public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
