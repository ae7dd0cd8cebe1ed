/*
 * Lets the user pick a place on a map by long-pressing it, dragging a marker or choosing a Places
 * autocomplete suggestion, then confirm it and append it to SharedPreferences before opening
 * SaveLocationActivity. Each pick writes the static saveLat/saveLong pair. Map picks then run
 * AsyncGetAddress, which reverse-geocodes that pair, fills Address and retitles pickedMarker. The
 * flow then goes save_dialog, YesClickListener, Save_Location, SaveButtonClickListener and finally
 * Save_User_Loc. A separate LogLocationListener receives GPS updates only between onResume and
 * onPause, and only once the map is ready and fine-location permission is held.
 */
package com.example.gpsroutefinder.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.gpsroutefinder.R;
import com.example.gpsroutefinder.adapter.AutocompleteAdapter;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Receives the map through onMapReady and serves as the connection-failure listener that
 * enableAutoManage requires.
 */
public class AddLocationActivity extends BaseActivity
        implements OnMapReadyCallback, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Log tag used by the autocomplete selection logging.
     */
    public static final String TAG = "Gps";

    /**
     * Built in onCreate with enableAutoManage, so its connection follows the activity lifecycle;
     * both the adapter and getPlaceById use it.
     */
    GoogleApiClient mGoogleApiClient;
    AutocompleteAdapter mAdapterSearch;
    AutoCompleteTextView mAutocompleteViewSearch;
    //LatLngBounds class defines a geographical latitude, longitude bounding box.
    //LatLng class represents a pair of latitude and longitude coordinates, stored as degrees.
    static LatLngBounds BOUNDS_GREATER_SYDNEY = new LatLngBounds(
            new LatLng(-34.041458, 150.790100), new LatLng(-33.682247, 151.383362));

    ImageView btn_save, btn_clear;
    /**
     * Geocoder result list; doInBackground writes it and onPostExecute reads it and resets it to
     * null.
     */
    List<Address> address;
    /**
     * Address text of the current pick; it becomes the marker title and is prefilled into the save
     * dialog, and stays null until the first pick resolves.
     */
    String Address = null;
    LinearLayout dialogadsLayout;

    LocationManager locationManager;
    Context context;
    GoogleMap mMap;
    EditText et_loc_name, et_lat, et_lan;
    EditText location_name;
    MarkerOptions mp;
    Context mContext;
    Double radius;
    AlertDialog alertdialog;
    Geocoder geocoder;
    Location location;
    ProgressDialog progressDialog;
    ImageView back;
    boolean networkCheck;
    LatLng latlng;
    /** The marker of the latest long press or drag; its title is set once its address is looked up. */
    Marker pickedMarker;
    /**
     * Static coordinates of the current pick, written on the main thread by every pick path and
     * read by doInBackground and Save_Location.
     */
    static double saveLat, saveLong;
    /**
     * Overwritten by every pick and by every location fix that arrives.
     */
    double dragLat, dragLong;
    LogLocationListener logLocationListener;

    SharedPreferences customSharedPreference;

    SharedPreferences.Editor editor;

    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;

    @Override
    @SuppressLint("WrongConstant")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView, so the layout is laid out without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_add_location);
        back = findViewById(R.id.imgback);
        context = AddLocationActivity.this;
        radius = 1.0;
        networkCheck = false;

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment);
        // mMap stays null until onMapReady fires, which is why enableMyLocation checks it.
        mapFragment.getMapAsync(AddLocationActivity.this);

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        logLocationListener = new LogLocationListener();
        // Initialize declared object
        geocoder = new Geocoder(this, Locale.getDefault());

        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .enableAutoManage(this, this)
                .build();
        mAutocompleteViewSearch = (AutoCompleteTextView) findViewById(R.id.auto_txt);
        // The adapter receives the API client and the bounding box declared above.
        mAdapterSearch = new AutocompleteAdapter(AddLocationActivity.this, R.layout.auto_complete_list,
                mGoogleApiClient, BOUNDS_GREATER_SYDNEY);
        mAutocompleteViewSearch.setAdapter(mAdapterSearch);
        mAutocompleteViewSearch.setOnItemClickListener(new AutocompleteItemClickListener());

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // onBackPressed is overridden below and already calls finish.
                onBackPressed();
                finish();
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setOnMapLongClickListener(new MapLongClickListener());
        mMap.setOnMarkerDragListener(new MarkerDragListener());

        // The first registration for location updates can only happen here or later, because
        // enableMyLocation needs a non-null mMap.
        enableMyLocation();
    }

    /**
     * Does nothing unless fine-location permission is already granted, since no permission request
     * is made here. When it is granted and the map exists, it turns on the my-location layer and
     * registers logLocationListener for GPS updates. onResume calls it again; passing the same
     * listener replaces the earlier request rather than adding a second one.
     */
    private void enableMyLocation() {

        if (ContextCompat.checkSelfPermission(AddLocationActivity.this
                , Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Enable the my location layer if the permission has been granted.
            if (mMap != null) {
                mMap.setMyLocationEnabled(true);
                // getting GPS status
                boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                // getting network status
                boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                String locationProvider = LocationManager.GPS_PROVIDER;
                // Updates arrive at most every 5000 ms and only after a move of at least 100 m.
                locationManager.requestLocationUpdates(locationProvider, 5000, 100, logLocationListener);

            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        enableMyLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // GPS updates run only while this screen is in front; onResume asks for them again.
        locationManager.removeUpdates(logLocationListener);
    }

    /**
     * Adds a new draggable pin at each fix passed to this method without clearing older pins; it
     * needs mMap to be non-null.
     */
    @Override
    public void onLocationChanged(Location newLocation) {

        dragLat = newLocation.getLatitude();
        dragLong = newLocation.getLongitude();

        mp = new MarkerOptions();
        latlng = new LatLng(dragLat, dragLong);
        mMap.addMarker(mp.position(latlng).title("Marker").draggable(true).icon(BitmapDescriptorFactory.fromResource(R.drawable.start_pin_icon)));

    }

    @Override
    public void onProviderEnabled(String s) {

    }


    /**
     * Shows a dialog whose positive button opens the system location settings and whose negative
     * button just cancels it.
     */
    @Override
    public void onProviderDisabled(String s) {

        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        final String action = Settings.ACTION_LOCATION_SOURCE_SETTINGS;
        final String message = "GPS is not Enable"
                + "\n" + "Enable GPS for Proper Functioning";
        networkCheck = true;

        builder.setMessage(message)
                .setPositiveButton("Enable GPS in Settings",
                        new OpenGpsSettingsListener(action))
                .setNegativeButton("Cancel", new GpsCancelListener());
        builder.create().show();
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    class OpenGpsSettingsListener implements DialogInterface.OnClickListener {
        private String action;

        public OpenGpsSettingsListener(String action) {
            this.action = action;
        }

        @Override
        public void onClick(DialogInterface dialog, int id) {

            // setFlags(0) clears any flags on the intent, so the settings screen opens as an
            // ordinary activity on top of this one.
            startActivity(new Intent(action).setFlags(0));
            dialog.dismiss();
        }
    }

    class GpsCancelListener implements
            android.content.DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
        }
    }

    /**
     * A long press replaces whatever was on the map with a single draggable pin at the pressed
     * point and starts its address lookup.
     */
    class MapLongClickListener implements GoogleMap.OnMapLongClickListener {


        @Override
        public void onMapLongClick(LatLng point) {
            // mMap.clear removes every marker, including autocomplete and location pins, so only
            // the new pick stays visible.
            mMap.clear();
            mAutocompleteViewSearch.clearFocus();
            mAutocompleteViewSearch.setText("");

            LatLng latLng = new LatLng(point.latitude, point.longitude);

            location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(point.latitude);
            location.setLongitude(point.longitude);

            dragLat = latLng.latitude;
            dragLong = latLng.longitude;

            saveLat = latLng.latitude;
            saveLong = latLng.longitude;

            // onPostExecute is posted to the main thread, so it cannot run until this method
            // returns, and by then pickedMarker has been assigned below.
            new AsyncGetAddress().execute();

            // The title takes whatever Address holds now; the lookup started above sets the
            // marker's title when it finishes.
            pickedMarker = mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(location.getLatitude(), location.getLongitude()))
                    .title(Address)
                    .draggable(true)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.start_pin_icon)));

        }
    }

    /**
     * Only the drag end matters: the dragged marker becomes pickedMarker and its new position is
     * geocoded and offered for saving.
     */
    class MarkerDragListener implements
            GoogleMap.OnMarkerDragListener {

        @Override
        public void onMarkerDragEnd(Marker marker) {
            LatLng dragPosition = marker.getPosition();
            pickedMarker = marker;
            dragLat = dragPosition.latitude;
            dragLong = dragPosition.longitude;

            saveLat = dragPosition.latitude;
            saveLong = dragPosition.longitude;

            AsyncGetAddress getAdd = new AsyncGetAddress();
            getAdd.execute();
            Toast.makeText(getApplicationContext(), "Marker Dragged..!", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onMarkerDrag(Marker marker) {
        }

        @Override
        public void onMarkerDragStart(Marker marker) {
        }
    }

    /**
     * Reverse-geocodes saveLat/saveLong off the main thread and shows a non-cancelable progress
     * dialog until the result is handled. onPostExecute always ends in save_dialog, with either
     * the joined address lines or "Unknown".
     */
    private class AsyncGetAddress extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shared field, so a second lookup started before the first finishes overwrites the
            // reference the first one cancels.
            progressDialog = new ProgressDialog(AddLocationActivity.this);
            progressDialog.setMessage("Please wait");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Asks for at most one address. On IOException, address keeps its previous value,
                // which is null after any completed lookup.
                address = geocoder.getFromLocation(saveLat, saveLong, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (progressDialog.isShowing())
                progressDialog.cancel();
            // A null list (NullPointerException) or an empty list (IndexOutOfBoundsException)
            // falls into the catch below. For example, an address whose max line index is 1 yields
            // "line0 line1 ", with a trailing space.
            try {
                StringBuilder text = new StringBuilder();
                // getMaxAddressLineIndex() is the index of the last line, so it is included
                for (int i = 0, l = address.get(0).getMaxAddressLineIndex(); i <= l; i++) {
                    text.append(address.get(0).getAddressLine(i));
                    text.append(" ");
                }
                // Cleared so that a later lookup failing with IOException ends up in the catch
                // path instead of reusing this result.
                address = null;
                Address = String.valueOf(text);
                pickedMarker.setTitle(Address);
                save_dialog();
            } catch (Exception e) {
                e.printStackTrace();
                // The fallback title still lets the user save the coordinates.
                Address = "Unknown";
                pickedMarker.setTitle(Address);
                save_dialog();
            }
        }
    }

    /**
     * First confirmation step: "Yes" opens the detail dialog through Save_Location, and "No" only
     * cancels, leaving the marker on the map.
     */
    void save_dialog() {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        final String message = "Are you sure want to save this location??";
        networkCheck = true;
        builder.setMessage(message)
                .setPositiveButton("Yes",
                        new YesClickListener())
                .setNegativeButton("No", new NoClickListener());
        builder.create().show();
    }

    class YesClickListener implements DialogInterface.OnClickListener {


        @Override
        public void onClick(DialogInterface dialog, int id) {

            Save_Location();
        }
    }

    class NoClickListener implements
            android.content.DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
        }
    }

    /**
     * Builds the detail dialog from locdialog, prefilled with Address and the pick's coordinates
     * as decimal strings. It is not cancelable, so only the save or cancel image closes it.
     */
    void Save_Location() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.ThemeWithCornersBlackExitApp);
        LayoutInflater layoutInflater = getLayoutInflater();
        View userDialog = layoutInflater.inflate(R.layout.locdialog, null);
        builder.setView(userDialog);
        builder.setCancelable(false);
        location_name = (EditText) userDialog.findViewById(R.id.location_name);
        et_loc_name = (EditText) userDialog.findViewById(R.id.locationone);
        et_loc_name.setText(Address);
        et_lat = (EditText) userDialog.findViewById(R.id.lat_edittext1);
        et_lan = (EditText) userDialog.findViewById(R.id.long_edittext2);
        btn_save = (ImageView) userDialog.findViewById(R.id.save);
        btn_clear = (ImageView) userDialog.findViewById(R.id.cancel);

        et_lat.setText(String.valueOf(saveLat));
        et_lan.setText(String.valueOf(saveLong));
        // show returns the dialog; it is kept in alertdialog so the button listeners attached next
        // can dismiss it.
        alertdialog = builder.show();
        btn_save.setOnClickListener(new SaveButtonClickListener());
        btn_clear.setOnClickListener(new CancelButtonClickListener());

    }

    class SaveButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Saving reads the dialog's fields, so it has to run before the dismiss.
            Save_User_Loc();
            alertdialog.dismiss();
        }
    }

    class CancelButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            alertdialog.dismiss();
        }
    }

    /**
     * Appends one record at index count, where count is the stored loc_array_size, with keys such
     * as "loc_name[2]". For example, a size of 2 writes loc_name[2], location_name[2], loc_lat[2],
     * loc_lan[2] and loc_triger[2], then stores 3. The latitude and longitude are stored as
     * strings taken from the editable fields, so user edits are saved as typed.
     */
    private void Save_User_Loc() {

        customSharedPreference = getSharedPreferences("com.example.androidtablayout", Context.MODE_PRIVATE);
        int count = customSharedPreference.getInt("loc_array_size", 0);
        editor = customSharedPreference.edit();
        editor.putString("loc_name[" + String.valueOf(count) + "]", et_loc_name.getText().toString());
        editor.putString("location_name[" + String.valueOf(count) + "]", location_name.getText().toString());
        editor.putString("loc_lat[" + String.valueOf(count) + "]", et_lat.getText().toString());
        editor.putString("loc_lan[" + String.valueOf(count) + "]", et_lan.getText().toString());
        editor.putBoolean("loc_triger[" + String.valueOf(count) + "]", true);
        editor.putInt("loc_array_size", count + 1);
        // commit writes synchronously, so the new entry is stored before SaveLocationActivity
        // starts and reads the preferences.
        editor.commit();

        et_loc_name.setText("");
        et_lat.setText("");
        et_lan.setText("");

        // This activity is not finished here, so back from the saved list returns to the map.
        startActivity(new Intent(context, SaveLocationActivity.class));

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * The listener actually registered with LocationManager; it only records the latest fix in
     * dragLat/dragLong and announces when a provider is enabled.
     */
    private class LogLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location pLocation) {

            if (pLocation != null) {

                dragLat = pLocation.getLatitude();
                dragLong = pLocation.getLongitude();
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            Toast.makeText(context, provider.toUpperCase() + " is ENABLED!", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        /**
         * Opens the system location-source settings, then closes the dialog.
         */
        class LogOpenSettingsListener implements DialogInterface.OnClickListener {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).setFlags(0));
                dialog.dismiss();

            }
        }

        class LogCancelListener implements
                android.content.DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        }
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed already finishes this activity by default, so the explicit finish
        // has no further effect in that case.
        super.onBackPressed();
        finish();
    }

    /**
     * Resolves the chosen prediction's place ID asynchronously through the Places Geo Data API;
     * all map and state changes happen in the result callback.
     */
    class AutocompleteItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final AutocompletePrediction item = mAdapterSearch.getItem(position);
            final String placeId = item.getPlaceId();
            final CharSequence primaryText = item.getPrimaryText(null);

            Log.i(TAG, "Autocomplete item selected: " + primaryText);

            /*
             Issue a request to the Places Geo Data API to retrieve a Place object with additional
             details about the place.
             */
            PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                    .getPlaceById(mGoogleApiClient, placeId);
            placeResult.setResultCallback(new ResultCallback<PlaceBuffer>() {

                @Override
                public void onResult(@NonNull PlaceBuffer places) {
                    // The field shows the primary text whether the lookup succeeds or fails.
                    mAutocompleteViewSearch.setText(primaryText);
                    if (!places.getStatus().isSuccess()) {
                        // Request did not complete successfully
                        Log.e(TAG, "Place query did not complete. Error: " +
                                places.getStatus().toString());
                        // Released here because the return below skips the release at the end of
                        // the callback.
                        places.release();
                        return;
                    }
                    // Get the Place object from the buffer.
                    else {
                        mMap.clear();
                        // The first place in the buffer is used.
                        final Place place = places.get(0);

                        MarkerOptions options = new MarkerOptions();
                        options.position(place.getLatLng());
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.start_pin_icon));
                        options.title(place.getAddress().toString());
                        mMap.addMarker(options);

                        // The animation starts first, and moveCamera then jumps straight to zoom
                        // 15 centred on the place.
                        mMap.animateCamera(CameraUpdateFactory.newLatLng(place.getLatLng()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                                new LatLng(place.getLatLng().latitude, place.getLatLng().longitude), 15));

                        LatLng PointA = place.getLatLng();
                        dragLat = PointA.latitude;
                        dragLong = PointA.longitude;

                        saveLat = PointA.latitude;
                        saveLong = PointA.longitude;

                        // The Place already carries an address, so this path skips the geocoder
                        // and goes straight to save_dialog without updating pickedMarker.
                        Address = place.getAddress().toString();
                        save_dialog();

                    }

                    // The PlaceBuffer holds its data until released, so it is released once its
                    // fields have been read.
                    places.release();
                }
            });

            // Shown right away, before the place details arrive in the callback above.
            Toast.makeText(getApplicationContext(), "Clicked: " + primaryText,
                    Toast.LENGTH_SHORT).show();
            Log.i(TAG, "Called getPlaceById to get Place details for " + placeId);
        }
    }
}
