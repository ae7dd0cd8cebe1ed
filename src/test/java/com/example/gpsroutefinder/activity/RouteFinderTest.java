/*
 * Exercises the route-finder hub and the screens it opens: location sharing, maps and navigation
 * links, voice navigation and two compass screens. A fake orientation sensor is registered before
 * each test. turn then pushes a heading to every listener on the sensor manager, so the compass
 * screens update without hardware. Started intents are read back from the shadow activity and
 * dialogs from ShadowAlertDialog, so each check follows a click with a look at what the activity
 * tried to do.
 */
package com.example.gpsroutefinder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.gpsroutefinder.AppTestBase;
import com.example.gpsroutefinder.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

public class RouteFinderTest extends AppTestBase {
    private static final String MAPS = "com.google.android.apps.maps";
    private Sensor sensor;

    @Before
    public void addCompass() {
        sensor = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE)).addSensor(sensor);
    }

    /**
     * The first event value is the heading in degrees, the slot TYPE_ORIENTATION uses for azimuth;
     * the other two values are zero.
     */
    private void turn(Activity on, float degrees) {
        shadowOf((SensorManager) on.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(sensor, new float[]{degrees, 0, 0}).build());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Routefinderactivity hub() {
        return open(startMain(), R.id.btnRouteFinder, Routefinderactivity.class);
    }

    /**
     * pkg is null when the intent must not be tied to an app, as for the route link.
     */
    private static void assertMaps(Activity from, String uri, String pkg) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(uri, i.getDataString());
        assertEquals(pkg, i.getPackage());
    }

    @Test
    public void shareSendsTheMapsLinkOrAsksForLocationSettings() {
        Routefinderactivity hub = hub();
        LocationManager lm = (LocationManager) hub.getSystemService(Context.LOCATION_SERVICE);
        // GPS is on but no last known location is set yet, so the click must start nothing and
        // show a dialog instead.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Drops intents queued while opening the hub, so the null check below sees only what the
        // share click starts.
        shadowOf(hub).clearNextStartedActivities();
        hub.findViewById(R.id.btnshareloaction).performClick();
        assertNull(shadowOf(hub).getNextStartedActivity());
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        ShadowAlertDialog.getLatestDialog().dismiss();

        // With a fix at 12.5, 77.25, the share text becomes the maps search link ending
        // query=12.5,77.25, sent as text/plain inside a chooser titled Share via.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.5);
        here.setLongitude(77.25);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        hub.findViewById(R.id.btnshareloaction).performClick();
        Intent chooser = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("https://www.google.com/maps/search/?api=1&query=12.5,77.25", share.getStringExtra(Intent.EXTRA_TEXT));

        // With location off, the click shows a question instead of sharing. Its positive button
        // leads to the location source settings screen, and the looper is idled before that intent
        // is read.
        shadowOf(lm).setLocationEnabled(false);
        shadowOf(hub).clearNextStartedActivities();
        hub.findViewById(R.id.btnshareloaction).performClick();
        assertNull(shadowOf(hub).getNextStartedActivity());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowMainLooper().idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(hub).getNextStartedActivity().getAction());
    }

    @Test
    public void myLocationDriveAndRouteOpenMaps() {
        Routefinderactivity hub = hub();
        hub.findViewById(R.id.btnmylocation).performClick();
        assertMaps(hub, "geo:0,0?q=Current Location", MAPS);
        hub.findViewById(R.id.btndrive).performClick();
        assertMaps(hub, "google.navigation:q=Current Location&avoid=tf", MAPS);
        hub.findViewById(R.id.btnroute).performClick();
        // Unlike the two links above, the route link is expected to have no package set.
        assertMaps(hub, "https://www.google.com/maps/dir/?api=1", null);
    }

    @Test
    public void voiceNavigationGoesToTheSpokenPlace() {
        Routefinderactivity hub = hub();
        VoiceNavigationActivity voice = open(hub, R.id.btnvoicenavigation, VoiceNavigationActivity.class);
        ShadowActivity.IntentForResult ask = shadowOf(voice).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, ask.intent.getAction());
        // Two recognition results come back and only the first is used; its spaces and & are
        // percent-encoded in the navigation URI.
        Intent said = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("Marks & Spencer Oxford Street", "Marks")));
        shadowOf(voice).receiveResult(ask.intent, Activity.RESULT_OK, said);
        assertMaps(voice, "google.navigation:q=Marks%20%26%20Spencer%20Oxford%20Street", MAPS);
        assertTrue(voice.isFinishing());

        voice = open(hub, R.id.btnvoicenavigation, VoiceNavigationActivity.class);
        ask = shadowOf(voice).getNextStartedActivityForResult();
        // Clearing the queue first lets the null check show that a cancelled recognition starts
        // nothing, while the screen still finishes.
        shadowOf(voice).clearNextStartedActivities();
        shadowOf(voice).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(voice).getNextStartedActivity());
        assertTrue(voice.isFinishing());
    }

    @Test
    public void compassShowsTheHeadingAndTurnsTheDial() {
        Compass compass = open(hub(), R.id.btncompass, Compass.class);
        // A reading of 90.4 is expected as "90.0" with one decimal, so the fraction is not kept;
        // the dial image also gets a RotateAnimation.
        turn(compass, 90.4f);
        assertEquals("Heading: 90.0 degrees", text(compass, R.id.tvHeading));
        assertTrue(compass.findViewById(R.id.imageViewCompass).getAnimation() instanceof RotateAnimation);
    }

    /**
     * Returns the drawable resource id the flash image was created from, so the torch state can be
     * checked by its icon.
     */
    private static int flashImage(NightModeActivity night) {
        ImageView flash = night.findViewById(R.id.flash);
        return shadowOf(flash.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void nightCompassShowsTheSectorAndSwitchesTheTorch() {
        NightModeActivity night = open(startMain(), R.id.btnNightCompass, NightModeActivity.class);
        turn(night, 45);
        // The night heading text is a space, the degrees with one decimal, a degree sign, then the
        // sector letters.
        assertEquals(" 45.0\u00b0NE", text(night, R.id.tvHeading));

        // Before the surface is recreated, a click leaves the off icon and dims the window to
        // brightness 0.1.
        night.findViewById(R.id.flash).performClick();
        assertEquals(R.drawable.ic_off_light, flashImage(night));
        assertEquals(0.1f, night.getWindow().getAttributes().screenBrightness, 0);

        SurfaceView surface = night.findViewById(R.id.surfaceView);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // Replays the surface lifecycle through the holder's registered callbacks, so the
        // activity's own surface handlers run; its private camera field is then read by reflection
        // to check the flash mode.
        night.surfaceDestroyed(holder);
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera camera = ReflectionHelpers.getField(night, "camera");
        // Once the camera field is set, clicks alternate between torch (on icon, brightness 0.5)
        // and off (off icon).
        night.findViewById(R.id.flash).performClick();
        assertEquals("torch", camera.getParameters().getFlashMode());
        assertEquals(R.drawable.ic_on_light, flashImage(night));
        assertEquals(0.5f, night.getWindow().getAttributes().screenBrightness, 0);
        night.findViewById(R.id.flash).performClick();
        assertEquals("off", camera.getParameters().getFlashMode());
        assertEquals(R.drawable.ic_off_light, flashImage(night));
    }

    @Test
    public void headingSectorsChangeAtTheirEdges() {
        NightModeActivity night = open(startMain(), R.id.btnNightCompass, NightModeActivity.class);
        // Sectors are 45 degrees wide and centred on each point, so their edges fall at 22.5 plus
        // multiples of 45. Each pair of readings sits 0.1 either side of an edge: 22.4 is N and
        // 22.6 is NE. 337.6 and 359.6 wrap back to N.
        float[] readings = {0, 22.4f, 22.6f, 67.4f, 67.6f, 112.4f, 112.6f, 157.4f, 157.6f, 202.4f, 202.6f,
                247.4f, 247.6f, 292.4f, 292.6f, 337.4f, 337.6f, 359.6f};
        String[] sectors = {"N", "N", "NE", "NE", "E", "E", "SE", "SE", "S", "S", "SW", "SW", "W", "W", "NW", "NW", "N", "N"};
        for (int i = 0; i < readings.length; i++) {
            turn(night, readings[i]);
            String shown = text(night, R.id.tvHeading);
            // The sector is the text after the degree sign; the reading and the full text form the
            // failure message.
            assertEquals(readings[i] + " " + shown, sectors[i], shown.substring(shown.indexOf('\u00b0') + 1));
        }
    }
}
