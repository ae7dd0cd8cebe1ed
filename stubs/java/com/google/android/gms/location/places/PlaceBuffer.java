// Stand-in for Google Play services' com.google.android.gms.location.places.PlaceBuffer.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;

import java.util.List;

/** The places of one lookup, with its status. release frees nothing here. */
public final class PlaceBuffer {
    private final Status status;
    private final List<Place> places;

    PlaceBuffer(Status status, List<Place> places) {
        this.status = status;
        this.places = places;
    }

    public Status getStatus() {
        return status;
    }

    public Place get(int position) {
        return places.get(position);
    }

    public void release() {
    }
}
