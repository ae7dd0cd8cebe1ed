/*
 * Menu screen that links route features: findview binds eight image buttons and gives each a click
 * handler. Some handlers start other screens of this app, such as voice navigation, Compass and
 * saved locations. Others send intents to the Google Maps app, a maps URL or a share chooser. The
 * share button reads the current position from a new GPSTracker and sends it as a map search link.
 * The native ad area is filled in onCreate only when isOnline(this) passes.
 */
package com.example.gpsroutefinder.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.gpsroutefinder.R;
import com.example.gpsroutefinder.network.AdsClassnewOne;
import com.example.gpsroutefinder.util.Constant;
import com.example.gpsroutefinder.util.GPSTracker;

public class Routefinderactivity extends BaseActivity{
	
	ImageView back;
	ImageView btndrive,btnroutefind,btnmylocation,btnmyfav,btnsharelocation,btncompass,btnvoicenavigation;
	GPSTracker gpsTracker;
	LinearLayout adsLayout;
    private static final String TAG = "Routefinderactivity";
    String currentClicked = "";

	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.route_finder);
        // findview must run before any listener is needed, since it both looks up the buttons and
        // attaches their handlers.
        findview();


        adsLayout = findViewById(R.id.adsLayout);
        AdsClassnewOne.ShowADS(this);
        // The native ad loads only when isOnline passes; otherwise the ad area is removed
        // from the layout.
        if (isOnline(this)) {
            adsLayout.setVisibility(View.VISIBLE);
            MainActivity.adsClassnewOne.loadFacebookNativeAd(adsLayout);
        } else {
            adsLayout.setVisibility(View.GONE);
        }


    }
    
    public void findview(){
    	
    	back=(ImageView)findViewById(R.id.imgback);
    	btndrive=(ImageView)findViewById(R.id.btndrive);
    	btnroutefind=(ImageView)findViewById(R.id.btnroute);
    	btnmylocation=(ImageView)findViewById(R.id.btnmylocation);
    	btnmyfav=(ImageView)findViewById(R.id.btnfav);
    	btnsharelocation=(ImageView)findViewById(R.id.btnshareloaction);
    	btncompass=(ImageView)findViewById(R.id.btncompass);
    	btnvoicenavigation=(ImageView)findViewById(R.id.btnvoicenavigation);
    	 
    	btnsharelocation.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A fresh tracker is created on each tap. When no location can be obtained, its
				// settings alert is shown instead of sharing.
				gpsTracker = new GPSTracker(Routefinderactivity.this);
				
				if(gpsTracker.canGetLocation()){

			        double latitude = gpsTracker.getLatitude();
			        double longitude = gpsTracker.getLongitude();
			        // The coordinates are appended as doubles; latitude 12.5 and longitude 77.25
			        // give "...query=12.5,77.25".
			        String mapUrl = "https://www.google.com/maps/search/?api=1&query="+latitude+","+longitude;
			        // A plain-text send wrapped in a chooser, so the user picks which app receives
			        // the link.
			        Intent shareIntent = new Intent(Intent.ACTION_SEND);
	                shareIntent.setType("text/plain");
	                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here is my location");
	                shareIntent.putExtra(Intent.EXTRA_TEXT, mapUrl);
	                Routefinderactivity.this.startActivity(Intent.createChooser(shareIntent, "Share via"));
				}else{
					gpsTracker.showSettingsAlert();
				}
			}
			
		});
    	back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
				finish();
			}
		});
    	
    	btnmylocation.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The geo URI carries the query text "Current Location" with 0,0 coordinates;
				// setPackage limits resolution to the Google Maps app.
				Intent navigation = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + "Current Location"));
	            navigation.setPackage("com.google.android.apps.maps");
	            startActivity(navigation);
			}
		});
    	btnvoicenavigation.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(Routefinderactivity.this,VoiceNavigationActivity.class);
				startActivity(intent);
			}
		});
    	btndrive.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Starts Maps navigation toward the query text, with the avoid option as written
				// in the URI.
				Intent navigation = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=Current Location&avoid=tf"));
	            navigation.setPackage("com.google.android.apps.maps");
	            startActivity(navigation);
			}
		});
    	
    	btnroutefind.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				currentClicked = "route";
				// Opens the directions page with no origin or destination, letting any app that
				// handles this https link take it.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://www.google.com/maps/dir/?api=1")));

			}
		});
    	
    	btncompass.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent compass = new Intent(Routefinderactivity.this,Compass.class);
				startActivity(compass);
			}
		});
    	
    	btnmyfav.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent fav = new Intent(Routefinderactivity.this,SaveLocationActivity.class);
				startActivity(fav);
			}
		});
    	
    }
    @Override
    public void onBackPressed() {
        // Finishes explicitly after the default back handling, as the on-screen back button does.
        super.onBackPressed();
        finish();
    }
}
