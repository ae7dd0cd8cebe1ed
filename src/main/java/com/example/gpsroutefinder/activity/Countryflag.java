/*
 * Screen that lists countries with flag images: country details are read from a bundled JSON
 * asset, parsed with Gson into CountriesData, and handed to CountriesAdapter together with a table
 * of flag drawable ids. onCreate also triggers ad display and, when online, loads a native ad into
 * a layout at the top. The country lists are static fields, so the screen clears and refills them
 * each time it is created. getAssertFile is a separate helper that lists the names under an asset
 * folder.
 */
package com.example.gpsroutefinder.activity;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.gpsroutefinder.R;
import com.example.gpsroutefinder.adapter.CountriesAdapter;
import com.example.gpsroutefinder.model.CounriesDetail;
import com.example.gpsroutefinder.model.CountriesData;
import com.example.gpsroutefinder.network.AdsClassnewOne;
import com.example.gpsroutefinder.util.Constant;
import com.example.gpsroutefinder.util.GsonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Countryflag extends BaseActivity {
    /**
     * Flag drawable ids in a fixed order passed to CountriesAdapter; the adapter relies on this
     * order matching the countries, so entries must not be reordered or removed without changing
     * the JSON to match.
     */
    public static int[] stringflag = {

            R.drawable.flag1, R.drawable.flag2, R.drawable.flag3, R.drawable.flag4, R.drawable.flag5, R.drawable.flag6, R.drawable.flag7, R.drawable.flag8, R.drawable.flag9, R.drawable.flag10,
            R.drawable.flag11, R.drawable.flag12, R.drawable.flag13, R.drawable.flag14, R.drawable.flag15, R.drawable.flag16, R.drawable.flag17, R.drawable.flag18, R.drawable.flag19, R.drawable.flag20,
            R.drawable.flag21, R.drawable.flag22, R.drawable.flag23, R.drawable.flag24, R.drawable.flag25, R.drawable.flag26, R.drawable.flag27, R.drawable.flag28, R.drawable.flag29, R.drawable.flag30,
            R.drawable.flag31, R.drawable.flag32, R.drawable.flag33, R.drawable.flag34, R.drawable.flag35, R.drawable.flag36, R.drawable.flag37, R.drawable.flag38, R.drawable.flag39, R.drawable.flag40,
            R.drawable.flag41, R.drawable.flag42, R.drawable.flag42a, R.drawable.flag43, R.drawable.flag44, R.drawable.flag45, R.drawable.flag46, R.drawable.flag47, R.drawable.flag48,
            R.drawable.flag49, R.drawable.flag50, R.drawable.flag51, R.drawable.flag52, R.drawable.flag53, R.drawable.flag54, R.drawable.flag55, R.drawable.flag56, R.drawable.flag57,
            R.drawable.flag58, R.drawable.flag59, R.drawable.flag60, R.drawable.flag61, R.drawable.flag62, R.drawable.flag63, R.drawable.flag64, R.drawable.flag65, R.drawable.flag66,
            R.drawable.flag67, R.drawable.flag68, R.drawable.flag69, R.drawable.flag70, R.drawable.flag71, R.drawable.flag72, R.drawable.flag73, R.drawable.flag74, R.drawable.flag75,
            R.drawable.flag76, R.drawable.flag77, R.drawable.flag78, R.drawable.flag79, R.drawable.flag80, R.drawable.flag81, R.drawable.flag82, R.drawable.flag83, R.drawable.flag84,
            R.drawable.flag85, R.drawable.flag86, R.drawable.flag87, R.drawable.flag88, R.drawable.flag89, R.drawable.flag90, R.drawable.flag91, R.drawable.flag92, R.drawable.flag93,
            R.drawable.flag94, R.drawable.flag95, R.drawable.flag96, R.drawable.flag97, R.drawable.flag98, R.drawable.flag99, R.drawable.flag100, R.drawable.flag101, R.drawable.flag102,
            R.drawable.flag103, R.drawable.flag104, R.drawable.flag105, R.drawable.flag106, R.drawable.flag107, R.drawable.flag108, R.drawable.flag109, R.drawable.flag110, R.drawable.flag111,
            R.drawable.flag112, R.drawable.flag113, R.drawable.flag114, R.drawable.flag115, R.drawable.flag116, R.drawable.flag117, R.drawable.flag118, R.drawable.flag119, R.drawable.flag120,
            R.drawable.flag121, R.drawable.flag122, R.drawable.flag123, R.drawable.flag124, R.drawable.flag125, R.drawable.flag126, R.drawable.flag127, R.drawable.flag128, R.drawable.flag129,
            R.drawable.flag130, R.drawable.flag131, R.drawable.flag132, R.drawable.flag133, R.drawable.flag134, R.drawable.flag135, R.drawable.flag136, R.drawable.flag137, R.drawable.flag138,
            R.drawable.flag139, R.drawable.flag140, R.drawable.flag141, R.drawable.flag142, R.drawable.flag143, R.drawable.flag144, R.drawable.flag145, R.drawable.flag146, R.drawable.flag147,
            R.drawable.flag148, R.drawable.flag149, R.drawable.flag150, R.drawable.flag151, R.drawable.flag152, R.drawable.flag153, R.drawable.flag154, R.drawable.flag155, R.drawable.flag156,
            R.drawable.flag157, R.drawable.flag158, R.drawable.flag159, R.drawable.flag160, R.drawable.flag161, R.drawable.flag162, R.drawable.flag163, R.drawable.flag164, R.drawable.flag165,
            R.drawable.flag166, R.drawable.flag167, R.drawable.flag168, R.drawable.flag169, R.drawable.flag170, R.drawable.flag171, R.drawable.flag172, R.drawable.flag173, R.drawable.flag174,
            R.drawable.flag175, R.drawable.flag176, R.drawable.flag177, R.drawable.flag178, R.drawable.flag179, R.drawable.flag180, R.drawable.flag181, R.drawable.flag182, R.drawable.flag183,
            R.drawable.flag184, R.drawable.flag185, R.drawable.flag185a, R.drawable.flag186, R.drawable.flag187, R.drawable.flag188, R.drawable.flag189, R.drawable.flag189a, R.drawable.flag190,
            R.drawable.flag191, R.drawable.flag192, R.drawable.flag193, R.drawable.flag194, R.drawable.flag195, R.drawable.flag195a, R.drawable.flag196, R.drawable.flag197, R.drawable.flag198,
            R.drawable.flag199, R.drawable.flag200, R.drawable.flag201, R.drawable.flag202, R.drawable.flag203, R.drawable.flag204, R.drawable.flag205, R.drawable.flag206, R.drawable.flag207,
            R.drawable.flag208, R.drawable.flag209, R.drawable.flag210, R.drawable.flag211, R.drawable.flag212, R.drawable.flag213, R.drawable.flag214, R.drawable.flag215, R.drawable.flag216,
            R.drawable.flag217, R.drawable.flag218, R.drawable.flag219, R.drawable.flag220, R.drawable.flag221, R.drawable.flag222, R.drawable.flag223, R.drawable.flag224, R.drawable.flag225,
            R.drawable.flag226, R.drawable.flag227, R.drawable.flag228, R.drawable.flag229, R.drawable.flag230, R.drawable.flag231, R.drawable.flag232, R.drawable.flag233, R.drawable.flag234,
            R.drawable.flag235, R.drawable.flag236, R.drawable.flag237, R.drawable.flag238, R.drawable.flag239, R.drawable.flag240, R.drawable.flag241, R.drawable.flag242, R.drawable.flag243,
            R.drawable.flag244, R.drawable.flag245

    };
    GsonUtils gsonUtils;
    /**
     * Static lists live for the whole process and are shared by every instance of this screen.
     */
    public static ArrayList<String> stringcountriesarray = new ArrayList<>();
    public static ArrayList<String> stringcountriesarrayflag = new ArrayList<>();
    public static ArrayList<CounriesDetail> countriesarray = new ArrayList<>();
    ListView listView;
    CountriesAdapter adapter;
    ImageView back;
    private static final String TAG = "Countryflag";
    private LinearLayout adsLayout;

    LinearLayout dialogadsLayout;
    /**
     * Stays null when the asset cannot be parsed, since the JSONException is only printed.
     */
    CountriesData countriesData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.country_activirty);
        // A single shared GsonUtils instance supplies the Gson object used to parse the asset.
        gsonUtils = GsonUtils.getInstance();
        listView = findViewById(R.id.listview);
        back = findViewById(R.id.imgback);
        adsLayout=findViewById(R.id.adsLayout);
        // Called before the online check, so it runs whether or not a network is available.
        AdsClassnewOne.ShowADS(this);
        if(isOnline(this))
        {
            adsLayout.setVisibility(View.VISIBLE);
            // Uses the static adsClassnewOne held by MainActivity, so that field must already be
            // set when this screen opens.
            MainActivity.adsClassnewOne.loadFacebookNativeAd(adsLayout);

        }
        else
        {
            adsLayout.setVisibility(View.GONE);
        }

        try {
            // The asset text is first parsed into a JSONObject, which checks that it is valid
            // JSON, then turned back into a string for Gson to map into CountriesData.
            countriesData = gsonUtils.getGson().fromJson(String.valueOf(new JSONObject(loadJSONFromAsset())), CountriesData.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Clearing first keeps reopened screens from appending duplicate countries to the static
        // list.
        countriesarray.clear();
        countriesarray.addAll(countriesData.getCountrydetail());
        // The same countries list and flag table are passed to the adapter, which then sorts it
        // before it is attached to the list view.
        adapter = new CountriesAdapter(Countryflag.this, countriesarray, stringflag);
        adapter.sortByQuantityDesc();
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Reads country_updated.json from the assets in one read and returns its text, or null if
     * opening or reading fails.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("country_updated.json");
            // available() is taken as the full asset size, and the whole buffer is filled by a
            // single read call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();


            // Decoded explicitly as UTF-8 so country names with non-ASCII letters do not depend on
            // the device charset.
            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        return json;

    }


    /**
     * Lists the names of entries under an asset path; it returns null for a file or an empty
     * folder, and also null if listing throws.
     */
    public ArrayList<String> getAssertFile(String path) {
        AssetManager assets = getAssets();
        ArrayList<String> list = null;
        try {

            // AssetManager.list returns an empty array for a path that is a file, which is how the
            // check below tells files from folders.
            String[] files = assets.list(path);

            // A path with no entries is treated as a file and produces null rather than an empty
            // list.
            if (files.length == 0) {
                //its a file
                return null;
            } else {
                list = new ArrayList<>();
                for (int j = 0; j < files.length; j++) {
                    Log.e(TAG, "emoji: " + files[j]);
                    list.add(files[j]);
                }
            }

        } catch (IOException e) {
            Log.e("tag", "I/O Exception", e);
        }
        // Each name is logged and returned in listing order; a list is only created once at least
        // one name exists.
        return list;
    }

}
