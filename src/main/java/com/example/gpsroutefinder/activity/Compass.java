/*
 * Compass screen that rotates a dial image to follow the device's orientation sensor and prints
 * the heading as text. onCreate sets up the views, the sensor manager and an optional banner ad;
 * onResume registers this activity as the sensor listener and onPause unregisters it, so updates
 * arrive only while the screen is in the foreground. Each onSensorChanged animates the dial from
 * the last stored angle to the new one and then saves that angle for the next event.
 */
package com.example.gpsroutefinder.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.gpsroutefinder.R;
import com.example.gpsroutefinder.util.Constant;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Compass  extends BaseActivity implements SensorEventListener{

    private static final String TAG = "Compass";
    Toolbar toolbar;
    private ImageView image;
    /**
     * Starting angle for the next rotation animation; it holds the negated heading from the last
     * sensor event.
     */
    private float currentDegree = 0f;
    private ImageView back;
    TextView tvHeading;
    private SensorManager mSensorManager;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar before the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_compass);
        image  = (ImageView) findViewById(R.id.imageViewCompass);
        back = findViewById(R.id.imgback);
        // TextView that will tell the user what degree is he heading
        tvHeading = (TextView) findViewById(R.id.tvHeading);


        // initialize your android device sensor capabilities
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // The banner stays in its layout's default visibility when offline and is made visible and
        // loaded only when a network is available.
        if (isOnline(this)) {
            AdView mAdView;

            mAdView = findViewById(R.id.adView);
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }


        // Calls both onBackPressed and finish, and onBackPressed itself finishes too, so the
        // activity closes either way.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
                finish();
            }
        });


    }

    /**
     * Registration happens in onResume and removal in onPause, so the listener is active only
     * while visible; SENSOR_DELAY_GAME gives frequent updates for smooth rotation.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // for the system's orientation sensor registered listeners
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);    }

    @Override
    protected void onPause() {
        super.onPause();

        // to stop the listener and save battery
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
       finish();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // get the angle around the z-axis rotated
        float degree = Math.round(event.values[0]);

        // Math.round returns an int that is stored back into a float, so a reading of 89.6 shows
        // as "Heading: 90.0 degrees".
        tvHeading.setText("Heading: " + Float.toString(degree) + " degrees");


        // Rotates around the image center, from the previous angle to the negated heading, so at
        // heading 90 the dial turns to -90 and counteracts the device's turn.
        RotateAnimation ra = new RotateAnimation(
                currentDegree,
                -degree,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);


        // how long the animation will take place
        ra.setDuration(210);



        // keep the final rotation after the animation ends
        ra.setFillAfter(true);

        // Start the animation
        image.startAnimation(ra);
        // Saved so the next animation starts where this one ended instead of jumping back to 0.
        currentDegree = -degree;

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
