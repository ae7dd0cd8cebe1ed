/*
 * Drives the saved-places flow from end to end: the list opened from the route finder, the add
 * screen with its map and search box, the detail screen, and deletion. Places live in shared
 * preferences under indexed keys plus a count. store and entry write and read that layout
 * directly, so tests can seed places and check exactly what the screens saved. In these tests a
 * place is added through a yes/no question followed by a save dialog, which confirm,
 * assertSaveDialog and saveAs handle in that order.
 */
package com.example.gpsroutefinder.activity;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.example.gpsroutefinder.AppTestBase;
import com.example.gpsroutefinder.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

public class SavedLocationsTest extends AppTestBase {
    private static SharedPreferences prefs() {
        // This preferences file name must match the one the screens read, or seeded places would
        // not be seen.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.example.androidtablayout", 0);
    }

    /** Stores places given as name, address, lat, lng, ... */
    private static void store(String... p) {
        SharedPreferences.Editor e = prefs().edit();
        // Four strings make one place, and p.length / 4 drops any leftover strings. For 8 strings,
        // indices 0 and 1 are written and loc_array_size becomes 2.
        for (int i = 0; i < p.length / 4; i++) {
            e.putString("location_name[" + i + "]", p[4 * i]).putString("loc_name[" + i + "]", p[4 * i + 1])
                    .putString("loc_lat[" + i + "]", p[4 * i + 2]).putString("loc_lan[" + i + "]", p[4 * i + 3]);
        }
        // commit writes synchronously, so a screen opened right after reads the new values.
        e.putInt("loc_array_size", p.length / 4).commit();
    }

    /**
     * Joins the four stored fields with |. A missing key shows as null, so a gap left after a
     * delete or save shows up in the assertion text.
     */
    private static String entry(int i) {
        SharedPreferences p = prefs();
        return p.getString("location_name[" + i + "]", null) + "|" + p.getString("loc_name[" + i + "]", null)
                + "|" + p.getString("loc_lat[" + i + "]", null) + "|" + p.getString("loc_lan[" + i + "]", null);
    }

    private static SaveLocationActivity list() {
        return open(open(startMain(), R.id.btnRouteFinder, Routefinderactivity.class), R.id.btnfav,
                SaveLocationActivity.class);
    }

    /** Opens the add screen from the list, its geocoder answering the given addresses. */
    private static AddLocationActivity add(Address... answer) {
        AddLocationActivity add = open(list(), R.id.add_loc, AddLocationActivity.class);
        // The geocoder answers lookups with these addresses; with none given it returns an empty
        // list, which is the case where the save dialog shows Unknown.
        shadowOf(add.geocoder).setFromLocation(Arrays.asList(answer));
        return add;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Reads names from the grid's child views, so only rows that have been laid out are counted.
     */
    private static List<String> names(SaveLocationActivity list) {
        GridView grid = list.findViewById(R.id.grid_locations);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) names.add(text(grid.getChildAt(i)));
        return names;
    }

    /** Waits for the save question, answers it; returns the latest dialog. */
    private static Dialog confirm(int button) {
        // ProgressDialog is itself an AlertDialog, so it is excluded; the wait then ends only on
        // the showing question.
        waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && !(d instanceof ProgressDialog) && d.isShowing();
        });
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure want to save this location??", shadowOf(d).getMessage().toString());
        d.getButton(button).performClick();
        shadowMainLooper().idle();
        // After the answer the latest dialog is returned: the save dialog after yes, or a dialog
        // without a save button after no, as the drag test checks.
        return ShadowDialog.getLatestDialog();
    }

    private static void assertSaveDialog(Dialog save, String address, String lat, String lng) {
        assertTrue(save.isShowing());
        assertEquals(address, text(save.findViewById(R.id.locationone)));
        assertEquals(lat, text(save.findViewById(R.id.lat_edittext1)));
        assertEquals(lng, text(save.findViewById(R.id.long_edittext2)));
    }

    private static void saveAs(Dialog save, String name) {
        ((EditText) save.findViewById(R.id.location_name)).setText(name);
        save.findViewById(R.id.save).performClick();
        // A successful save closes the dialog.
        assertFalse(save.isShowing());
    }

    private static void delete(SaveLocationActivity list, int position, int button) {
        GridView grid = list.findViewById(R.id.grid_locations);
        // A long click on a grid child raises the delete question. The looper is idled after the
        // answer so posted work finishes before the caller checks the list.
        grid.getChildAt(position).performLongClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure want to delete this Location?", shadowOf(d).getMessage().toString());
        d.getButton(button).performClick();
        shadowMainLooper().idle();
    }

    @Test
    public void longPressOnTheMapSavesThePlaceWithItsAddress() {
        store("Home", "1 Main St", "1.5", "2.5");
        Address a = new Address(Locale.US);
        a.setAddressLine(0, "5 Av. Anatole France");
        a.setAddressLine(1, "75007 Paris");
        AddLocationActivity add = add(a);
        ShadowLocationManager gps = shadowOf((LocationManager) add.getSystemService(Context.LOCATION_SERVICE));
        // While resumed, the add screen has one location listener; the pause and resume at the end
        // of the test check that it is removed and registered again.
        assertEquals(1, gps.getLocationUpdateListeners().size());
        // A long press at 48.8584, 2.2945 leads to the question. The two geocoded address lines
        // come back joined with a space after each, so the shown address ends in a space.
        add.new MapLongClickListener().onMapLongClick(new LatLng(48.8584, 2.2945));
        Dialog save = confirm(BUTTON_POSITIVE);
        assertSaveDialog(save, "5 Av. Anatole France 75007 Paris ", "48.8584", "2.2945");
        saveAs(save, "Tower");
        // The new place is appended at index 1 after the seeded Home at index 0, and the count
        // goes from 1 to 2.
        assertEquals(2, prefs().getInt("loc_array_size", 0));
        assertEquals("Tower|5 Av. Anatole France 75007 Paris |48.8584|2.2945", entry(1));
        assertEquals("Home|1 Main St|1.5|2.5", entry(0));
        // The list screen started after saving shows both names in stored order.
        assertEquals(Arrays.asList("Home", "Tower"), names(next(add, SaveLocationActivity.class)));
        getInstrumentation().callActivityOnPause(add);
        assertTrue(gps.getLocationUpdateListeners().isEmpty());
        getInstrumentation().callActivityOnResume(add);
        assertEquals(1, gps.getLocationUpdateListeners().size());
    }

    @Test
    public void searchOffersThePlaceAndPickingItSavesIt() {
        AddLocationActivity add = add();
        AutoCompleteTextView auto = add.findViewById(R.id.auto_txt);
        auto.setText("Eif");
        // Suggestions fill the adapter later, so the test waits for them. Eif yields one match,
        // shown as the place name, a comma and its address.
        waitFor(() -> auto.getAdapter().getCount() > 0);
        assertEquals(1, auto.getAdapter().getCount());
        String address = "Champ de Mars, 5 Av. Anatole France, 75007 Paris, France";
        assertEquals("Eiffel Tower, " + address,
                text(auto.getAdapter().getView(0, null, (ViewGroup) auto.getParent())));
        // Picking suggestion 0 through the listener leads to the same question; what is saved is
        // the address part of the suggestion, with that place's coordinates.
        auto.getOnItemClickListener().onItemClick(null, null, 0, 0);
        Dialog save = confirm(BUTTON_POSITIVE);
        assertSaveDialog(save, address, "48.8584", "2.2945");
        saveAs(save, "Tower");
        assertEquals("Tower|" + address + "|48.8584|2.2945", entry(0));
        assertEquals(Arrays.asList("Tower"), names(next(add, SaveLocationActivity.class)));
    }

    @Test
    public void tapShowsThePlaceAndNavigatesThere() {
        store("Home", "1 Main St", "1.5", "2.5", "Work", "2 High St", "51.5007", "-0.1246");
        SaveLocationActivity list = list();
        GridView grid = list.findViewById(R.id.grid_locations);
        // Tapping position 1 opens the detail screen for Work, with latitude and longitude
        // labelled; navigate then sends lat,lng to the maps package.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        ShowSaveLocationActivity show = next(list, ShowSaveLocationActivity.class);
        assertEquals("Work", text(show.findViewById(R.id.txt_name)));
        assertEquals("2 High St", text(show.findViewById(R.id.txt_address)));
        assertEquals("Latitude: 51.5007", text(show.findViewById(R.id.txt_lat)));
        assertEquals("Longitude: -0.1246", text(show.findViewById(R.id.txt_lng)));
        show.findViewById(R.id.btn_navigate).performClick();
        Intent nav = shadowOf(show).getNextStartedActivity();
        assertEquals("google.navigation:q=51.5007,-0.1246", nav.getDataString());
        assertEquals("com.google.android.apps.maps", nav.getPackage());
    }

    @Test
    public void longPressDeletesAndMovesTheRestDown() {
        store("Home", "1 Main St", "1.5", "2.5", "Work", "2 High St", "51.5007", "-0.1246");
        SaveLocationActivity list = list();
        // Deleting index 0 of two moves Work from index 1 down to 0 and lowers the count to 1.
        // Deleting the last place sets the count to 0, hides the grid and shows the empty text.
        delete(list, 0, BUTTON_POSITIVE);
        assertEquals(1, prefs().getInt("loc_array_size", 0));
        assertEquals("Work|2 High St|51.5007|-0.1246", entry(0));
        assertEquals(Arrays.asList("Work"), names(list));
        delete(list, 0, BUTTON_POSITIVE);
        // A default of -1 shows that the count is written as 0 rather than removed.
        assertEquals(0, prefs().getInt("loc_array_size", -1));
        assertEquals(View.VISIBLE, list.findViewById(R.id.tx_view).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.grid_locations).getVisibility());
    }

    @Test
    public void backArrowOpensTheRouteFinder() {
        SaveLocationActivity list = list();
        open(list, R.id.imgback, Routefinderactivity.class);
        // The back arrow opens the route finder and finishes the list screen.
        assertTrue(list.isFinishing());
    }

    @Test
    public void cancelInTheDeleteQuestionKeepsThePlaces() {
        store("Home", "1 Main St", "1.5", "2.5", "Work", "2 High St", "51.5007", "-0.1246");
        SaveLocationActivity list = list();
        // Cancel on the delete question leaves the count, the stored entry and the grid unchanged.
        delete(list, 1, BUTTON_NEGATIVE);
        assertEquals(2, prefs().getInt("loc_array_size", 0));
        assertEquals("Work|2 High St|51.5007|-0.1246", entry(1));
        assertEquals(Arrays.asList("Home", "Work"), names(list));
    }

    @Test
    public void dragAsksForTheNewPlaceAndDecliningStoresNothing() {
        AddLocationActivity add = add();
        add.new MapLongClickListener().onMapLongClick(new LatLng(48.8584, 2.2945));
        // Answering no to the map-press question shows no save dialog, so the returned dialog has
        // no save button.
        assertNull(confirm(BUTTON_NEGATIVE).findViewById(R.id.save));
        // Dragging a marker to 51.5007, -0.1246 shows a toast and then the same question; with no
        // geocoder answer the address reads Unknown.
        add.new MarkerDragListener().onMarkerDragEnd(
                add.mMap.addMarker(new MarkerOptions().position(new LatLng(51.5007, -0.1246))));
        assertEquals("Marker Dragged..!", ShadowToast.getTextOfLatestToast());
        Dialog save = confirm(BUTTON_POSITIVE);
        assertSaveDialog(save, "Unknown", "51.5007", "-0.1246");
        // The head of the started-intent queue is noted before cancel. The same intent is still
        // there afterwards, so cancel starts nothing, and the count shows it stores nothing.
        Intent started = shadowOf(add).peekNextStartedActivity();
        save.findViewById(R.id.cancel).performClick();
        assertFalse(save.isShowing());
        assertEquals(0, prefs().getInt("loc_array_size", 0));
        assertSame(started, shadowOf(add).peekNextStartedActivity());
    }
}
