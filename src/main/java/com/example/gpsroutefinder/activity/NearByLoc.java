/*
 * Shows a screen of ten nearby-place categories, each a three-column grid of icon-and-label tiles.
 * Tapping a tile opens the maps app with a search for that label around the user. onCreate makes
 * the window fullscreen, inflates the layout and binds the views through findview, then each
 * addListMenu method builds an adapter for its grid and registers a click callback. Each callback
 * maps the tapped position back into its category's label array and builds a geo: query from it.
 * Finally an ad call runs, and the native ad container is shown or hidden depending on isOnline.
 */
package com.example.gpsroutefinder.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.gpsroutefinder.R;
import com.example.gpsroutefinder.adapter.Nearby_adapter;
import com.example.gpsroutefinder.listner.OnClickCallback;
import com.example.gpsroutefinder.network.AdsClassnewOne;
import com.example.gpsroutefinder.util.Constant;

public class NearByLoc extends BaseActivity {
    private String TAG = NearByLoc.class.getSimpleName();
    /**
     * One grid per category; findview assigns each of them and the matching addListMenu method
     * fills it, so findview has to run first.
     */
    private RecyclerView recyletravel, recylereliglon, recylefiance, recylehealth, recyleeducation, recyleeat, recyleenjoy, recylefuel, recyleshop, recylegareg;
    /**
     * Each addListMenu call overwrites this field, so after onCreate it holds only the last
     * adapter built (the garage grid); the click callbacks never read it, and each grid keeps its
     * own adapter.
     */
    private Nearby_adapter mainAdapter;

    /**
     * Label arrays: each entry is a tile caption and, on click, the exact map search text; the
     * entries line up index for index with the icon array of the same category, e.g. index 1 of
     * travel is "Railway Station" with ic_railway_station.
     */
    String[] arrayNearBytravel = {
            "Airport", "Railway Station", "Bus Station"
    };
    String[] arrayNearByfiance = {
            "Bank", "Atm", "Currency Change"
    };

    String[] arrayNearByreliglon = {
            "Temple", "Church", "Mosque"
    };
    String[] arrayNearByhealth = {
            "Hospital", "Dentist", "Ambulance"
    };

    String[] arrayNearByeducation = {
            "School", "College", "University"
    };

    String[] arrayNearByeat = {
            "Bakery", "Cafe", "Bar & Pubs"
    };

    String[] arrayNearByenjoy = {
            "Art Gallery", "Museums", "Parks"
    };

    /**
     * Only two entries, so the three-column fuel grid fills one row with one slot left empty.
     */
    String[] arrayNearByfuel = {
            "Petrol Pump", "Gas Station"
    };

    String[] arrayNearByshop = {
            "Shopping Malls", "Clothing", "Books Shop"
    };

    String[] arrayNearBymove = {
            "Mall", "Theatre"
    };

    String[] arrayNearBygareg = {
            "Car Repair", "Car Wash", "Electrician"
    };

    /**
     * Icon arrays hold drawable resource ids in the same order and length as their label arrays:
     * three each, or two for fuel.
     */
    int[] ingMainLogotravel = {
            R.drawable.ic_airports, R.drawable.ic_railway_station, R.drawable.ic_bus__station
    };

    int[] ingMainLogofiance = {
            R.drawable.ic_bank, R.drawable.ic_atm, R.drawable.ic_currency_change
    };

    int[] ingMainLogoreliglon = {
            R.drawable.ic_temple, R.drawable.ic_church, R.drawable.ic_mosque
    };

    int[] ingMainLogohealth = {
            R.drawable.ic_hospital, R.drawable.ic_dentist, R.drawable.ic_ambulance
    };

    int[] ingMainLogoeducation = {
            R.drawable.ic_school, R.drawable.ic_college, R.drawable.ic_univercity
    };

    int[] ingMainLogoeat = {
            R.drawable.ic_bakery, R.drawable.ic_cafe, R.drawable.ic_bar_pubs
    };

    int[] ingMainLogoenjoy = {
            R.drawable.ic_art_gallery, R.drawable.ic_museums, R.drawable.ic_parks
    };

    int[] ingMainLogofuel = {
            R.drawable.ic_petrol_station, R.drawable.ic_gas_station
    };

    int[] ingMainLogoshop = {
            R.drawable.ic_shopping_malls, R.drawable.ic_clothing, R.drawable.ic_books_shop
    };

    int[] ingMainLogogareg = {
            R.drawable.ic_car_repair, R.drawable.ic_car_wash, R.drawable.ic_electrician
    };

    /**
     * Scratch buffer shared by all click handlers; each tap replaces it with a new builder, so no
     * text carries over from an earlier tap.
     */
    StringBuilder stringBuilder;
    ImageView back;
    /**
     * Holds the native ad; onCreate shows or collapses it depending on connectivity.
     */
    LinearLayout adsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Mask and value are the same flag, so only the fullscreen bit is turned on and the
        // window's other flags are untouched.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_near_by_loc);

        // Must come before the addListMenu calls, which use the RecyclerView fields assigned here
        // and would throw NullPointerException if run first.
        findview();

        // Each call sets up one grid independently; the order only decides which adapter
        // mainAdapter ends up holding.
        addListMenutravel();
        addListMenufiance();
        addListMenuhealth();
        addListMenueducation();
        addListMenureliglon();
        addListMenueat();
        addListMenuenjoy();
        addListMenufuel();
        addListMenushop();
        addListMenugareg();


        adsLayout = (LinearLayout) findViewById(R.id.adsLayout);

        // Runs whether or not the device is online; only the native ad below depends on the
        // connectivity check.
        AdsClassnewOne.ShowADS(NearByLoc.this);

        // When offline the container is set to GONE, not INVISIBLE, so it takes no layout space.
        if (isOnline(NearByLoc.this)) {
            adsLayout.setVisibility(View.VISIBLE);
            // Uses the instance stored in MainActivity's static field rather than creating a new
            // one, and fills adsLayout with the ad.
            MainActivity.adsClassnewOne.loadFacebookNativeAd(adsLayout);
        } else {
            adsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up every grid and the back arrow in activity_near_by_loc; an id missing from that
     * layout leaves its field null, and the later setup call on it throws.
     */
    public void findview() {
        recyletravel = findViewById(R.id.recycletravel);
        recylefiance = findViewById(R.id.recyclefinance);
        recylehealth = findViewById(R.id.recyclehealth);
        recyleeducation = findViewById(R.id.recycleeducation);
        recylereliglon = findViewById(R.id.recyclereliglon);
        recyleeat = findViewById(R.id.recycleeat);
        recyleenjoy = findViewById(R.id.recycleenjoy);
        recylefuel = findViewById(R.id.recyclefuel);
        recyleshop = findViewById(R.id.recycleshop);
        recylegareg = findViewById(R.id.recyclegareg);
        back = findViewById(R.id.imgback);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Goes through the onBackPressed override below, so a tap on the arrow ends the
                // activity the same way as the system back key.
                onBackPressed();
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then finish() closes the activity.
        super.onBackPressed();
        finish();
    }

    /**
     * setHasFixedSize tells RecyclerView that adapter changes won't alter its own size, so it can
     * skip re-measuring; the item set never changes here anyway.
     */
    private void addListMenutravel() {
        recyletravel.setHasFixedSize(true);
        mainAdapter = new Nearby_adapter(ingMainLogotravel, arrayNearBytravel, this);
        // Three columns per row; travel's three labels Airport, Railway Station and Bus Station
        // fill exactly one row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recyletravel.setLayoutManager(layoutManager);
        recyletravel.setAdapter(mainAdapter);

        // The callback receives the item array and the tapped position; only the position is used,
        // as an index into this class's label array.
        mainAdapter.setItemClickCallback(new OnClickCallback<String[], Integer>() {
            @Override
            public void onClickCallBack(String[] items, Integer aimInt) {

                stringBuilder = new StringBuilder();

                // aimInt is auto-unboxed; a null would throw NullPointerException, and a position
                // outside 0..2 would throw ArrayIndexOutOfBoundsException.
                stringBuilder.append(arrayNearBytravel[aimInt]);

                // geo:0,0?q=<text> asks the map app to search for the text around the user's
                // location instead of at fixed coordinates; tapping position 0 gives
                // geo:0,0?q=Airport.
                Intent nearby = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + stringBuilder.toString()));

                // Limiting the intent to this package sends it straight to that maps app without a
                // chooser; if no activity in that package can handle it, startActivity throws
                // ActivityNotFoundException.
                nearby.setPackage("com.google.android.apps.maps");
                startActivity(nearby);

            }

            // Long presses do nothing in any of the grids.
            @Override
            public void onLongClickCallBack(String[] items, Integer aimInt) {

            }
        });
    }

    /**
     * Same setup as travel for Bank, Atm and Currency Change; position 1 searches for "Atm".
     */
    private void addListMenufiance() {
        recylefiance.setHasFixedSize(true);
        mainAdapter = new Nearby_adapter(ingMainLogofiance, arrayNearByfiance, this);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recylefiance.setLayoutManager(layoutManager);
        recylefiance.setAdapter(mainAdapter);

        mainAdapter.setItemClickCallback(new OnClickCallback<String[], Integer>() {
            @Override
            public void onClickCallBack(String[] items, Integer aimInt) {
                stringBuilder = new StringBuilder();

                // Reads arrayNearByfiance directly, so the adapter's items argument has no effect
                // on the search text.
                stringBuilder.append(arrayNearByfiance[aimInt]);

                Intent nearby = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + stringBuilder.toString()));

                nearby.setPackage("com.google.android.apps.maps");
                startActivity(nearby);
            }

            @Override
            public void onLongClickCallBack(String[] items, Integer aimInt) {

            }
        });
    }

    /**
     * Same grid setup for the eating-out labels, except that the query text is encoded before
     * parsing.
     */
    private void addListMenueat() {
        recyleeat.setHasFixedSize(true);
        mainAdapter = new Nearby_adapter(ingMainLogoeat, arrayNearByeat, this);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recyleeat.setLayoutManager(layoutManager);
        recyleeat.setAdapter(mainAdapter);

        mainAdapter.setItemClickCallback(new OnClickCallback<String[], Integer>() {
            @Override
            public void onClickCallBack(String[] items, Integer aimInt) {

                stringBuilder = new StringBuilder();

                // Tracing position 2: "Bar & Pubs" is encoded to Bar%20%26%20Pubs, giving
                // geo:0,0?q=Bar%20%26%20Pubs.
                stringBuilder.append(arrayNearByeat[aimInt]);

                // labels such as "Bar & Pubs" must be encoded to stay a single query value
                Intent nearby = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(stringBuilder.toString())));

                nearby.setPackage("com.google.android.apps.maps");
                startActivity(nearby);

            }

            @Override
            public void onLongClickCallBack(String[] items, Integer aimInt) {

            }
        });
    }

    /**
     * Same setup for Art Gallery, Museums and Parks, each searched by its label.
     */
    private void addListMenuenjoy() {
        recyleenjoy.setHasFixedSize(true);
        mainAdapter = new Nearby_adapter(ingMainLogoenjoy, arrayNearByenjoy, this);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recyleenjoy.setLayoutManager(layoutManager);
        recyleenjoy.setAdapter(mainAdapter);

        mainAdapter.setItemClickCallback(new OnClickCallback<String[], Integer>() {
            @Override
            public void onClickCallBack(String[] items, Integer aimInt) {

                stringBuilder = new StringBuilder();

                stringBuilder.append(arrayNearByenjoy[aimInt]);

                Intent nearby = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + stringBuilder.toString()));

                nearby.setPackage("com.google.android.apps.maps");
                startActivity(nearby);

            }

            @Override
            public void onLongClickCallBack(String[] items, Integer aimInt) {

            }
        });
    }

    /**
     * Fuel grid; its adapter has only positions 0 and 1, "Petrol Pump" and "Gas Station".
     */
    private void addListMenufuel() {
        recylefuel.setHasFixedSize(true);
        mainAdapter = new Nearby_adapter(ingMainLogofuel, arrayNearByfuel, this);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recylefuel.setLayoutManager(layoutManager);
        recylefuel.setAdapter(mainAdapter);

        mainAdapter.setItemClickCallback(new OnClickCallback<String[], Integer>() {
            @Override
            public void onClickCallBack(String[] items, Integer aimInt) {

                stringBuilder = new StringBuilder();

                // Valid indexes here are 0 and 1 only, matching the two-entry array.
                stringBuilder.append(arrayNearByfuel[aimInt]);

                Intent nearby = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + stringBuilder.toString()));

                nearby.setPackage("com.google.android.apps.maps");
                startActivity(nearby);

            }

            @Override
            public void onLongClickCallBack(String[] items, Integer aimInt) {

            }
        });
    }

    /**
     * Shopping grid; a tap on position 0 searches geo:0,0?q=Shopping Malls.
     */
    private void addListMenushop() {
        recyleshop.setHasFixedSize(true);
        mainAdapter = new Nearby_adapter(ingMainLogoshop, arrayNearByshop, this);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recyleshop.setLayoutManager(layoutManager);
        recyleshop.setAdapter(mainAdapter);

        mainAdapter.setItemClickCallback(new OnClickCallback<String[], Integer>() {
            @Override
            public void onClickCallBack(String[] items, Integer aimInt) {

                stringBuilder = new StringBuilder();

                stringBuilder.append(arrayNearByshop[aimInt]);

                Intent nearby = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + stringBuilder.toString()));

                nearby.setPackage("com.google.android.apps.maps");
                startActivity(nearby);

            }

            @Override
            public void onLongClickCallBack(String[] items, Integer aimInt) {

            }
        });
    }

    /**
     * Vehicle-service grid: Car Repair, Car Wash, Electrician, paired with their icons by index.
     */
    private void addListMenugareg() {
        recylegareg.setHasFixedSize(true);
        mainAdapter = new Nearby_adapter(ingMainLogogareg, arrayNearBygareg, this);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recylegareg.setLayoutManager(layoutManager);
        recylegareg.setAdapter(mainAdapter);

        mainAdapter.setItemClickCallback(new OnClickCallback<String[], Integer>() {
            @Override
            public void onClickCallBack(String[] items, Integer aimInt) {

                stringBuilder = new StringBuilder();

                stringBuilder.append(arrayNearBygareg[aimInt]);

                Intent nearby = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + stringBuilder.toString()));

                nearby.setPackage("com.google.android.apps.maps");
                startActivity(nearby);

            }

            @Override
            public void onLongClickCallBack(String[] items, Integer aimInt) {

            }
        });
    }

    /**
     * Health grid; the same tap-to-search flow, with Hospital, Dentist and Ambulance.
     */
    private void addListMenuhealth() {
        recylehealth.setHasFixedSize(true);
        mainAdapter = new Nearby_adapter(ingMainLogohealth, arrayNearByhealth, this);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recylehealth.setLayoutManager(layoutManager);
        recylehealth.setAdapter(mainAdapter);

        mainAdapter.setItemClickCallback(new OnClickCallback<String[], Integer>() {
            @Override
            public void onClickCallBack(String[] items, Integer aimInt) {

                stringBuilder = new StringBuilder();

                stringBuilder.append(arrayNearByhealth[aimInt]);

                Intent nearby = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + stringBuilder.toString()));

                nearby.setPackage("com.google.android.apps.maps");
                startActivity(nearby);

            }

            @Override
            public void onLongClickCallBack(String[] items, Integer aimInt) {

            }
        });
    }

    /**
     * Education grid for School, College and University.
     */
    private void addListMenueducation() {
        recyleeducation.setHasFixedSize(true);
        mainAdapter = new Nearby_adapter(ingMainLogoeducation, arrayNearByeducation, this);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recyleeducation.setLayoutManager(layoutManager);
        recyleeducation.setAdapter(mainAdapter);

        mainAdapter.setItemClickCallback(new OnClickCallback<String[], Integer>() {
            @Override
            public void onClickCallBack(String[] items, Integer aimInt) {

                stringBuilder = new StringBuilder();

                stringBuilder.append(arrayNearByeducation[aimInt]);

                Intent nearby = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + stringBuilder.toString()));

                nearby.setPackage("com.google.android.apps.maps");
                startActivity(nearby);

            }

            @Override
            public void onLongClickCallBack(String[] items, Integer aimInt) {

            }
        });
    }

    /**
     * Places-of-worship grid; like every other grid it reads its own label array by the tapped
     * position.
     */
    private void addListMenureliglon() {
        recylereliglon.setHasFixedSize(true);
        mainAdapter = new Nearby_adapter(ingMainLogoreliglon, arrayNearByreliglon, this);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recylereliglon.setLayoutManager(layoutManager);
        recylereliglon.setAdapter(mainAdapter);

        mainAdapter.setItemClickCallback(new OnClickCallback<String[], Integer>() {
            @Override
            public void onClickCallBack(String[] items, Integer aimInt) {

                stringBuilder = new StringBuilder();

                // Position 2 here gives the search text "Mosque".
                stringBuilder.append(arrayNearByreliglon[aimInt]);

                Intent nearby = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + stringBuilder.toString()));

                nearby.setPackage("com.google.android.apps.maps");
                startActivity(nearby);

            }

            @Override
            public void onLongClickCallBack(String[] items, Integer aimInt) {

            }
        });
    }

}
