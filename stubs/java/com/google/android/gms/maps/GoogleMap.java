// Stand-in for Google Maps' com.google.android.gms.maps.GoogleMap (Google Play services can't run here).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A map that draws nothing: it keeps its markers and listeners; camera moves and the my-location
 * layer have nothing to show.
 */
public class GoogleMap {
    private final List<Marker> markers = new ArrayList<>();
    private OnMapLongClickListener longClickListener;
    private OnMarkerDragListener dragListener;

    GoogleMap() {
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void animateCamera(CameraUpdate update) {
    }

    public void moveCamera(CameraUpdate update) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        longClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        dragListener = listener;
    }
}
