// Stand-in for Google Play services' com.google.android.gms.location.places.GeoDataApi (the Places server).
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Answers place queries from a fixed list of real places. Predictions are the places whose name
 * contains the query, ignoring case (bounds and filter don't narrow them); getPlaceById finds places
 * by id, and any unknown id gives a failed Status (code 13, ERROR) and no place.
 */
public final class GeoDataApi {
    static final List<Place> PLACES = Arrays.asList(
            new Place("eiffel_tower", "Eiffel Tower",
                    "Champ de Mars, 5 Av. Anatole France, 75007 Paris, France", new LatLng(48.8584, 2.2945)),
            new Place("sydney_opera_house", "Sydney Opera House",
                    "Bennelong Point, Sydney NSW 2000, Australia", new LatLng(-33.8568, 151.2153)),
            new Place("statue_of_liberty", "Statue of Liberty",
                    "New York, NY 10004, USA", new LatLng(40.6892, -74.0445)),
            new Place("colosseum", "Colosseum",
                    "Piazza del Colosseo, 1, 00184 Roma RM, Italy", new LatLng(41.8902, 12.4922)),
            new Place("taj_mahal", "Taj Mahal",
                    "Dharmapuri, Tajganj, Agra, Uttar Pradesh 282001, India", new LatLng(27.1751, 78.0421)),
            new Place("big_ben", "Big Ben",
                    "London SW1A 0AA, United Kingdom", new LatLng(51.5007, -0.1246)));

    GeoDataApi() {
    }

    /**
     * Unlike the Places API, which sends the query to Google's servers and completes later, this
     * finds every match before returning, so the PendingResult already holds its buffer.
     */
    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(
            GoogleApiClient client, String query, LatLngBounds bounds, AutocompleteFilter filter) {
        List<AutocompletePrediction> found = new ArrayList<>();
        for (Place p : PLACES) {
            if (p.getName().toString().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                found.add(new AutocompletePrediction(p));
            }
        }
        return new PendingResult<>(new AutocompletePredictionBuffer(Status.RESULT_SUCCESS, found));
    }

    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
        List<Place> found = new ArrayList<>();
        for (String id : placeIds) {
            Place match = null;
            for (Place p : PLACES) {
                if (p.getId().equals(id)) match = p;
            }
            if (match == null) {
                return new PendingResult<>(new PlaceBuffer(
                        new Status(13, "Unknown place id: " + id), new ArrayList<Place>()));
            }
            found.add(match);
        }
        return new PendingResult<>(new PlaceBuffer(Status.RESULT_SUCCESS, found));
    }
}
