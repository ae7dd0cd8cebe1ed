/*
 * Drives the app from the home screen into the country list and checks the rows against
 * country_updated.json. One test walks every row and checks the population order and that each
 * flag matches the country's index in the file. The other taps a row, checks the details screen
 * and checks the map intent it sends.
 */
package com.example.gpsroutefinder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.gpsroutefinder.AppTestBase;
import com.example.gpsroutefinder.R;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class CountryflagTest extends AppTestBase {
    /**
     * Robolectric's drawable shadow reports the resource id the image was created from, which lets
     * the test compare flags by resource id.
     */
    private static int flagOf(View v, int id) {
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsEveryCountryWithItsFlagMostPopulousFirst() throws Exception {
        // Reads the same asset the app loads and keeps each country's file index by name, plus the
        // largest population.
        JSONArray json = new JSONObject(new String(Files.readAllBytes(
                Paths.get("src/main/assets/country_updated.json")), "UTF-8")).getJSONArray("countrydetail");
        Map<String, Integer> index = new HashMap<>();
        long max = 0;
        for (int i = 0; i < json.length(); i++) {
            // Rows are traced back by name, so a repeated name would map to its last index.
            index.put(json.getJSONObject(i).getString("name"), i);
            max = Math.max(max, json.getJSONObject(i).getLong("population"));
        }
        ListView list = open(startMain(), R.id.btnCountries, Countryflag.class).findViewById(R.id.listview);
        ListAdapter adapter = list.getAdapter();
        // The test expects exactly 249 rows.
        assertEquals(249, adapter.getCount());
        // Seeded with the maximum so that the first comparison always has a bound.
        long last = max;
        for (int row = 0; row < adapter.getCount(); row++) {
            View v = adapter.getView(row, null, list);
            int i = index.get(((TextView) v.findViewById(R.id.rowname)).getText().toString());
            long population = json.getJSONObject(i).getLong("population");
            // Row 0 must hold the maximum, and each later row must be no larger than the one
            // before. For example, 300, 300, 120 passes, but 120 then 300 fails.
            assertTrue(row == 0 ? population == max : population <= last);
            // Each row's flag must be the one at that country's file index, which shows that flags
            // stay with their countries after sorting.
            assertEquals(Countryflag.stringflag[i], flagOf(v, R.id.rowflag));
            last = population;
        }
    }

    @Test
    public void tapShowsTheCountryAndItsMapSearch() {
        Countryflag countries = open(startMain(), R.id.btnCountries, Countryflag.class);
        ListView list = countries.findViewById(R.id.listview);
        // Row 2 is entry 235 of the file.
        list.getAdapter().getView(2, null, list).performClick();
        AboutActivity about = next(countries, AboutActivity.class);
        // The details screen shows the same three strings that the tap stored.
        assertEquals("United States of America", ((TextView) about.findViewById(R.id.country)).getText().toString());
        assertEquals("Washington, D.C.", ((TextView) about.findViewById(R.id.capital)).getText().toString());
        assertEquals("North America", ((TextView) about.findViewById(R.id.continent)).getText().toString());
        assertEquals(Countryflag.stringflag[235], flagOf(about.getWindow().getDecorView(), R.id.flag));

        about.findViewById(R.id.viewmap).performClick();
        Intent map = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The map intent searches by the country's name with spaces escaped as %20 and centres on
        // 0,0.
        assertEquals("geo:0,0?q=United%20States%20of%20America", map.getDataString());
        assertEquals("com.google.android.apps.maps", map.getPackage());
    }
}
