/*
 * Opens the nearby-places screen from the main menu and checks that each of its ten category lists
 * shows the expected labels in order. It then checks that tapping a label asks the maps package to
 * search for that label. Lists and their labels are paired by index in two parallel arrays.
 */
package com.example.gpsroutefinder.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.gpsroutefinder.AppTestBase;
import com.example.gpsroutefinder.R;

import org.junit.Test;

public class NearByLocTest extends AppTestBase {
    @Test
    public void showsEveryCategoryAndSearchesTheTappedPlace() {
        NearByLoc near = open(startMain(), R.id.btnNearBy, NearByLoc.class);
        // Idling the main looper lets the lists lay out and bind their rows;
        // findViewHolderForAdapterPosition returns null for a row that is not bound yet.
        shadowMainLooper().idle();
        int[] lists = {R.id.recycletravel, R.id.recyclefinance, R.id.recyclehealth, R.id.recycleeducation,
                R.id.recyclereliglon, R.id.recycleeat, R.id.recycleenjoy, R.id.recyclefuel, R.id.recycleshop,
                R.id.recyclegareg};
        String[][] labels = {{"Airport", "Railway Station", "Bus Station"}, {"Bank", "Atm", "Currency Change"},
                {"Hospital", "Dentist", "Ambulance"}, {"School", "College", "University"},
                {"Temple", "Church", "Mosque"}, {"Bakery", "Cafe", "Bar & Pubs"},
                {"Art Gallery", "Museums", "Parks"}, {"Petrol Pump", "Gas Station"},
                {"Shopping Malls", "Clothing", "Books Shop"}, {"Car Repair", "Car Wash", "Electrician"}};
        for (int l = 0; l < lists.length; l++) {
            RecyclerView list = near.findViewById(lists[l]);
            assertEquals(labels[l].length, list.getAdapter().getItemCount());
            for (int i = 0; i < labels[l].length; i++) {
                TextView label = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txtLabel);
                assertEquals(labels[l][i], label.getText().toString());
            }
        }
        // The label goes into a geo:0,0?q= URI. The expectations keep the space in "Railway
        // Station" as is, but "Bar & Pubs" arrives percent-encoded, with & as %26 and spaces as
        // %20.
        tap(near, R.id.recycletravel, 1, "geo:0,0?q=Railway Station");
        tap(near, R.id.recycleeat, 2, "geo:0,0?q=Bar%20%26%20Pubs");
    }

    /**
     * Clicks the row at position in the given list, then checks that the next started intent is a
     * VIEW on uri aimed at the maps package.
     */
    private static void tap(NearByLoc near, int list, int position, String uri) {
        ((RecyclerView) near.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent search = shadowOf(near).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        assertEquals(uri, search.getDataString());
        assertEquals("com.google.android.apps.maps", search.getPackage());
    }
}
