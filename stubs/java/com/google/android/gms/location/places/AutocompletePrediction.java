// Stand-in for Google Play services' com.google.android.gms.location.places.AutocompletePrediction.
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

/** One autocomplete suggestion for a place. The style arguments are not applied: plain text is returned. */
public final class AutocompletePrediction {
    private final Place place;

    AutocompletePrediction(Place place) {
        this.place = place;
    }

    public String getPlaceId() {
        return place.getId();
    }

    /** The place's name. */
    public CharSequence getPrimaryText(CharacterStyle matchStyle) {
        return place.getName();
    }

    /** "name, address". */
    public CharSequence getFullText(CharacterStyle matchStyle) {
        return place.getName() + ", " + place.getAddress();
    }
}
