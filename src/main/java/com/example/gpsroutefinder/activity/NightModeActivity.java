/*
 * Shows the live camera preview behind a compass image that turns with the device's orientation
 * readings, dims the screen, and offers a torch toggle. Sensor updates start in onResume and stop
 * in onPause. Each reading writes the heading text and animates the compass from the previous
 * angle, which is kept in currentDegree. The camera is opened in surfaceCreated, restarted by
 * refreshCamera when the surface changes, and released in surfaceDestroyed. flashOnButton and
 * surfaceDestroyed share the flashmode flag so the torch is switched off before the camera is
 * released.
 */
package com.example.gpsroutefinder.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.gpsroutefinder.R;
import com.example.gpsroutefinder.network.AdsClassnewOne;
import com.example.gpsroutefinder.util.Constant;

public class NightModeActivity extends BaseActivity implements  SensorEventListener, LocationListener, SurfaceHolder.Callback {
    private static final String TAG = "NightModeActivity";
    LinearLayout adsLayout;
    /**
     * Start angle for the next rotation; it holds the negated last heading so each animation
     * continues from where the previous one stopped.
     */
    private float currentDegree = 0.0f;
    /**
     * True while the camera parameters have the torch on; it only flips after setParameters
     * succeeds.
     */
    private boolean flashmode = false;
    private ImageView back, image, flashlight;
    /**
     * Null until surfaceCreated opens a camera, and again after surfaceDestroyed releases it.
     */
    private Camera camera;
    TextView headingText, locationText;
    SurfaceHolder surfaceHolder;
    SurfaceView surfaceView;
    private SensorManager mSensorManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing FLAG_FULLSCREEN as both flag and mask hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_night_mode);
        this.surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        this.surfaceHolder = this.surfaceView.getHolder();
        this.surfaceHolder.addCallback(this);
        // The surface type older platform releases need for a legacy Camera preview.
        this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Window brightness is set to a tenth of full; flashOnButton raises it to 0.5 while the
        // torch is on and puts back 0.1 when it goes off.
        lp.screenBrightness = 0.1f;
        getWindow().setAttributes(lp);
        this.image = (ImageView) findViewById(R.id.imageViewCompass);
        this.flashlight = (ImageView) findViewById(R.id.flash);
        this.back = (ImageView) findViewById(R.id.imgback);
        this.flashlight.setOnClickListener(new FlashlightClickListener(this));
        // brightIt adds 20175 to each colour channel, and ColorMatrix results are clamped to
        // 0..255. Every channel therefore ends at 255, so the compass is drawn white with its
        // alpha unchanged.
        this.image.setColorFilter(brightIt(20175));
        this.headingText = (TextView) findViewById(R.id.tvHeading);
        // Only a toast is shown here; setup carries on even when the device reports no compass.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {
            try {
                Log.d("COMPASS_SENSOR", "Device has no compass");
                Toast.makeText(this, "Couldn't support your device, You have no Compass Sensors", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        this.back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NightModeActivity.this.onBackPressed();
                NightModeActivity.this.finish();
            }
        });
        adsLayout = findViewById(R.id.adsLayout);
        AdsClassnewOne.ShowADS(this);
        // The native ad is loaded only when isOnline passes, through the shared instance
        // held in MainActivity.adsClassnewOne.
        if (isOnline(this)) {
            adsLayout.setVisibility(View.VISIBLE);
            MainActivity.adsClassnewOne.loadFacebookNativeAd(adsLayout);
        } else {
            adsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when there is an active network that is connected or connecting; onCreate
     * calls the isOnline(Context) overload instead.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    private void PassIntent() {
    }

    public void onLocationChanged(Location location) {
        this.locationText.setText("Latitude:" + location.getLatitude() + ", Longitude:" + location.getLongitude());
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.mSensorManager.unregisterListener(this);
    }

    public void onProviderDisabled(String provider) {
        Log.d("Latitude", "disable");
    }

    public void onProviderEnabled(String provider) {
        Log.d("Latitude", "enable");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (Build.VERSION.SDK_INT < 23) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With TYPE_ORIENTATION, values[0] is the azimuth in degrees, from 0 to 360.
        this.mSensorManager.registerListener(this, this.mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
    }

    public void onSensorChanged(SensorEvent event) {
        // Math.round gives a whole number, stored as a float, so the text reads like " 45.0°NE"
        // for a raw reading of 44.6.
        float degree = Math.round(event.values[0]);
        this.headingText.setText(" " + Float.toString(degree) + "\u00b0" + getDegToGeo(degree));
        // Pivots on the image centre and turns it against the heading. For example, with
        // currentDegree at -10 and a new heading of 30, the compass animates from -10 to -30
        // degrees.
        RotateAnimation ra = new RotateAnimation(this.currentDegree, -degree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(210);
        // Keeps the final angle after the animation ends, so the image stays where currentDegree
        // says it is.
        ra.setFillAfter(true);
        this.image.startAnimation(ra);
        this.currentDegree = -degree;
    }

    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.d("Latitude", "status");
    }

    /**
     * Used on surface changes. Stopping first is required before the preview display can be
     * rebound; errors from a preview that never started are swallowed, and the surface must exist
     * before anything is done.
     */
    public void refreshCamera() {
        if (this.surfaceHolder.getSurface() != null) {
            try {
                this.camera.stopPreview();
            } catch (Exception e) {
            }
            try {
                this.camera.setPreviewDisplay(this.surfaceHolder);
                this.camera.startPreview();
            } catch (Exception e) {
            }
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        refreshCamera();
    }

    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open throws a RuntimeException when the camera is busy or unavailable; the
            // outer catch logs it and camera stays null.
            this.camera = Camera.open();
            // Rotates the preview 90 degrees to match a portrait screen.
            this.camera.setDisplayOrientation(90);
            this.camera.setParameters(this.camera.getParameters());
            try {
                this.camera.setPreviewDisplay(holder);
                this.camera.startPreview();
            } catch (Exception e) {
                System.err.println(e);
            }
        } catch (RuntimeException e) {
            System.err.println(e);
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // camera is null when surfaceCreated could not open it.
        if (this.camera != null) {
            // Releasing the camera turns the torch off, so flashOnButton switches it off first and
            // puts back the "off" icon and brightness.
            if (this.flashmode) {
                flashOnButton();
            }
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
        }
    }

    /**
     * Maps a heading in degrees to one of eight compass points, each band 45 degrees wide. The
     * branches are tested in order, so the first match wins at overlaps. With whole-number input,
     * N covers 338..22 and NE covers 23..67; 337 gives NW and 338 gives N.
     */
    private String getDegToGeo(float degree) {
        String geo = "";
        if (degree < 23.0f || degree > 337.0f) {
            geo = "N";
        } else if (degree > 22.0f && degree < 68.0f) {
            geo = "NE";
        } else if (degree > 67.0f && degree < 113.0f) {
            geo = "E";
        } else if (degree > 112.0f && degree < 158.0f) {
            geo = "SE";
        } else if (degree > 157.0f && degree < 203.0f) {
            geo = "S";
        } else if (degree > 202.0f && degree < 248.0f) {
            geo = "SW";
        } else if (degree > 247.0f && degree < 293.0f) {
            geo = "W";
        } else if (degree > 292.0f && degree < 338.0f) {
            geo = "NW";
        }
        return geo;
    }

    /**
     * Builds an identity colour matrix whose offset column adds value to red, green and blue,
     * leaving alpha at its own value with no offset.
     */
    public static ColorMatrixColorFilter brightIt(int value) {
        ColorMatrix cMatrix = new ColorMatrix();
        cMatrix.set(new float[]{
                1.0f, 0.0f, 0.0f, 0.0f, value,
                0.0f, 1.0f, 0.0f, 0.0f, value,
                0.0f, 0.0f, 1.0f, 0.0f, value,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        return new ColorMatrixColorFilter(cMatrix);
    }

    /**
     * Toggles the torch and keeps the icon and brightness in step with it. It sets the "on" look
     * first, then asks the camera to switch flash mode. If flashmode is false afterwards, because
     * the torch was just turned off, there is no camera, or the call failed, it restores the "off"
     * icon and brightness of 0.1.
     */
    private void flashOnButton() {
        String mode;
        this.flashlight.setImageResource(R.drawable.ic_on_light);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = 0.5f;
        getWindow().setAttributes(lp);
        if (this.camera != null) {
            try {
                Camera.Parameters params = this.camera.getParameters();
                if (this.flashmode) {
                    mode = Camera.Parameters.FLASH_MODE_OFF;
                } else {
                    mode = Camera.Parameters.FLASH_MODE_TORCH;
                }
                params.setFlashMode(mode);
                this.camera.setParameters(params);
                // Flipped only after the parameters were accepted, so the flag follows the
                // hardware state.
                this.flashmode = !this.flashmode;
            } catch (Exception e) {
            }
        }
        if (!this.flashmode) {
            this.flashlight.setImageResource(R.drawable.ic_off_light);
            WindowManager.LayoutParams lp2 = getWindow().getAttributes();
            lp2.screenBrightness = 0.1f;
            getWindow().setAttributes(lp2);
        }
    }

    /**
     * Forwards clicks on the flashlight icon to the activity it was built with.
     */
    class FlashlightClickListener implements View.OnClickListener {
        final NightModeActivity activity;

        FlashlightClickListener(NightModeActivity activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
            this.activity.flashOnButton();
        }
    }

    /**
     * Accuracy changes are ignored; only onSensorChanged reacts to the sensor.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
