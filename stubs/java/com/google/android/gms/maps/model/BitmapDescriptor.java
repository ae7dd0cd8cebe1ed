// Stand-in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptor.
package com.google.android.gms.maps.model;

/** A marker image, kept as its drawable resource id. */
public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
