/*
 * Reads the saved location whose slot number arrives in the "PositionValue" extra. It shows the
 * location's name, address and coordinates, and on tap hands the coordinates to the Maps app as a
 * navigation target. All four values come from keys suffixed with that slot number.
 */
package com.example.gpsroutefinder.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.gpsroutefinder.R;

/**
 * Shows one saved location (the "PositionValue" slot of the "com.example.androidtablayout"
 * preferences) and starts Google Maps navigation to it.
 */
public class ShowSaveLocationActivity extends BaseActivity {
    ImageView back, btnNavigate;
    TextView txtName, txtAddress, txtLat, txtLng;
    String lat, lng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag hides the status bar for this screen only.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_show_save_location);
        back = (ImageView) findViewById(R.id.imgback);
        btnNavigate = (ImageView) findViewById(R.id.btn_navigate);
        txtName = (TextView) findViewById(R.id.txt_name);
        txtAddress = (TextView) findViewById(R.id.txt_address);
        txtLat = (TextView) findViewById(R.id.txt_lat);
        txtLng = (TextView) findViewById(R.id.txt_lng);

        // Without the extra the screen shows slot 0.
        int i = getIntent().getIntExtra("PositionValue", 0);
        SharedPreferences pref = getSharedPreferences("com.example.androidtablayout", Context.MODE_PRIVATE);
        // Keys carry the slot in brackets, so slot 3 reads "loc_lat[3]" and "loc_lan[3]". A
        // missing key gives "", and the labels then show "Latitude: " with nothing after it.
        lat = pref.getString("loc_lat[" + i + "]", "");
        lng = pref.getString("loc_lan[" + i + "]", "");
        txtName.setText(pref.getString("location_name[" + i + "]", ""));
        // The address is read from "loc_name", which is a separate key from the "location_name"
        // shown as the title.
        txtAddress.setText(pref.getString("loc_name[" + i + "]", ""));
        txtLat.setText("Latitude: " + lat);
        txtLng.setText("Longitude: " + lng);

        // The listener reads lat and lng when tapped, and they are set just above, so a saved slot
        // with no coordinates builds "google.navigation:q=,".
        btnNavigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turn-by-turn navigation in the Google Maps app to the saved coordinates.
                Intent navigation = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + lat + "," + lng));
                navigation.setPackage("com.google.android.apps.maps");
                startActivity(navigation);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the screen returns to whichever screen started it.
                finish();
            }
        });
    }
}
