package com.example.gpsroutefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.example.gpsroutefinder.activity.MainActivity;
import com.example.gpsroutefinder.network.AdsClassnewOne;

import adserver.AdServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * What the tests share: the ad-server stand-in on this machine, serving a fresh copy of the sample
 * data for each test; the start from the launcher intent; moving from screen to screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static File adData;

    @BeforeClass
    public static void startAdServer() throws IOException {
        // Once per JVM, before Constant reads the setting.
        if (System.getProperty("ads.server") == null) {
            File dir = Files.createTempDirectory("ads").toFile();
            System.setProperty("ads.data", dir.getPath());
            System.setProperty("ads.server", new AdServer(dir).start());
        }
        adData = new File(System.getProperty("ads.data"));
    }

    @Before
    public void resetAppState() throws IOException {
        Path from = Paths.get("stubs/server/data");
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path to = adData.toPath().resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(file, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        resetAds();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA);
    }

    /** Forgets the interstitials that earlier screens loaded. */
    protected static void resetAds() {
        AdsClassnewOne.fbFullscreen = null;
        AdsClassnewOne.googleFullscreen = null;
        AdsClassnewOne.isfacebookfailed = false;
        AdsClassnewOne.isgooglefailed = false;
    }

    protected static void writeAdData(String file, String text) throws IOException {
        Files.write(new File(adData, file).toPath(), text.getBytes("UTF-8"));
    }

    /** Starts the app from its launcher intent and waits until the ad server's app list is answered. */
    protected static MainActivity startMain() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        waitFor(() -> ShadowLog.getLogsForTag("BaseActivity").stream()
                .anyMatch(log -> log.msg.startsWith("adsDialog") || log.msg.startsWith("onFailure 2")));
        return main;
    }

    /** Clicks a view of the screen and starts the screen it asks for. */
    protected static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
        from.findViewById(viewId).performClick();
        return next(from, screen);
    }

    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowMainLooper().idle();
        return activity;
    }

    /** Runs the main looper while background work (tasks, HTTP, Glide) goes on, until done. */
    protected static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowMainLooper().idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowMainLooper().idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
