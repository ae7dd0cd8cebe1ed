/*
 * Typed text reaches getFilter, whose worker-thread step asks the Places Geo Data API for
 * predictions inside the given bounds. publishResults then swaps the adapter's list in one
 * assignment. getCount, getItem and getView read only that list and not ArrayAdapter's own store,
 * so the base store stays empty. A picked suggestion puts its full text into the text box.
 */
package com.example.gpsroutefinder.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Place suggestions for an AutoCompleteTextView: the filter asks the Places Geo Data API for
 * predictions of the typed text and each row shows a prediction's full text.
 */
public class AutocompleteAdapter extends ArrayAdapter<AutocompletePrediction> implements Filterable {
    /**
     * Starts empty, so the dropdown shows nothing until the first successful query.
     */
    private ArrayList<AutocompletePrediction> mResultList = new ArrayList<>();
    private GoogleApiClient mGoogleApiClient;
    /**
     * Passed to each query as the area that the predictions are biased toward.
     */
    private LatLngBounds mBounds;

    public AutocompleteAdapter(Context context, int layout, GoogleApiClient googleApiClient, LatLngBounds bounds) {
        // The base class inflates this layout for each row, and getView casts the result, so the
        // layout's root must be a TextView.
        super(context, layout);
        mGoogleApiClient = googleApiClient;
        mBounds = bounds;
    }

    @Override
    public int getCount() {
        return mResultList.size();
    }

    @Override
    public AutocompletePrediction getItem(int position) {
        return mResultList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        // getFullText(null) returns the plain prediction text with no character style applied.
        row.setText(getItem(position).getFullText(null));
        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Runs on the filter's worker thread, so waiting for the result is allowed here.
                FilterResults results = new FilterResults();
                // A null constraint or a failed query leaves count at 0, which publishResults
                // treats as no results.
                if (constraint != null) {
                    ArrayList<AutocompletePrediction> list = getAutocomplete(constraint);
                    if (list != null) {
                        results.values = list;
                        results.count = list.size();
                    }
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // When nothing comes back, mResultList keeps its previous predictions and the
                // adapter only signals that its data is invalid.
                if (results != null && results.count > 0) {
                    mResultList = (ArrayList<AutocompletePrediction>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // The text put in the box when a suggestion is picked.
                return ((AutocompletePrediction) resultValue).getFullText(null);
            }
        };
    }

    /** Returns the predictions for the text, or null if the query failed. */
    private ArrayList<AutocompletePrediction> getAutocomplete(CharSequence constraint) {
        // await blocks this worker thread for up to 60 seconds until the API answers.
        AutocompletePredictionBuffer buffer = Places.GeoDataApi
                .getAutocompletePredictions(mGoogleApiClient, constraint.toString(), mBounds, null)
                .await(60, TimeUnit.SECONDS);
        // The buffer is released on the failure path as well as after copying.
        if (!buffer.getStatus().isSuccess()) {
            buffer.release();
            return null;
        }
        ArrayList<AutocompletePrediction> list = new ArrayList<>();
        // Copies the predictions out of the buffer into a plain list before the buffer is
        // released.
        for (AutocompletePrediction prediction : buffer) {
            list.add(prediction);
        }
        buffer.release();
        return list;
    }
}
