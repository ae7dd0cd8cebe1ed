// Stand-in for Google Maps' com.google.android.gms.maps.CameraUpdate.
package com.google.android.gms.maps;

/** A camera move; with nothing drawn, it carries nothing. */
public final class CameraUpdate {
    CameraUpdate() {
    }
}
