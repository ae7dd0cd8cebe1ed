/*
 * Base activity that other screens extend to share a preferences store, store-link helpers, a
 * connectivity check and a server-driven promotion flow. When a getPrivateAdsDialog task is
 * executed, its background step downloads settings and writes them into the static preferenc, and
 * its onPostExecute loads ads through AdsClassnewOne and then calls getAppList. getAppList posts
 * for an app list, and getAppResponseHandler.onSuccess reads those same preference keys to decide
 * whether to show adsDialog, rateDialog and the no-thanks button. The settings are therefore
 * stored before the list request is sent, and onCreate must run first so that preferenc exists.
 */
package com.example.gpsroutefinder.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.gpsroutefinder.ExitAppModel.Exitmodel;
import com.example.gpsroutefinder.R;
import com.example.gpsroutefinder.model.Apps;
import com.example.gpsroutefinder.model.TradingApp;
import com.example.gpsroutefinder.network.AdsClassnewOne;
import com.example.gpsroutefinder.util.Constant;
import com.example.gpsroutefinder.util.Preferenc;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.HttpGet;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.impl.client.BasicResponseHandler;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity {
    private static final String TAG = "BaseActivity";
    /**
     * Static, so every subclass and both inner classes share one Preferenc; it is replaced by a
     * new instance in each activity's onCreate.
     */
    public static Preferenc preferenc;
    AsyncHttpClient client ;
/**
 * Holds the no-thanks view of the most recent adsDialog, so onSuccess can hide or show it after
 * the dialog is built; rateDialog uses its own local of the same name and never touches this
 * field.
 */
TextView btnNoThanks;
    public static ArrayList<Exitmodel> exitmodelArrayList=new ArrayList<Exitmodel>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built from the application context rather than the activity, so the shared static
        // instance does not keep a reference to this activity.
        preferenc = new Preferenc(getApplicationContext());

    }

    /**
     * Opens the store page for the given package, trying the store app's market URI first and
     * falling back to the web store page in a browser when no activity handles that scheme.
     */
    public void rateApp(String app_package_name) {
        Uri uri = Uri.parse("market://details?id=" + app_package_name);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as a separate task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached only when no installed app resolves the market URI; if no browser exists
            // either, this second start throws out of the method.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + app_package_name)));
        }
    }
    /**
     * Opens this app's own store page, but only when at least one activity resolves the intent;
     * with none it does nothing and shows no message.
     */
    public void toRateApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
        if (getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() >= 1) {
            startActivity(intent);
        }
    }
    /**
     * Opens any given URL; if nothing can handle it, it searches the web store for the publisher
     * named by the app_name string resource.
     */
    public void toMoreApp(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (android.content.ActivityNotFoundException e1) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/search?q=pub:"
                            + getResources().getString(R.string.app_name))));
        }
    }
    /**
     * Reports a network as usable when it is connected or still connecting; with no active network
     * getActiveNetworkInfo returns null and the result is false.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
    /**
     * Requests the promoted-app list only when online; offline, it shows a toast and no dialogs
     * follow, because they are only triggered from the response handler.
     */
    public void getAppList() {

        if (isOnline(BaseActivity.this)) {
            RequestParams params = new RequestParams();
            // A new client per call, with a 20000 ms (20 s) timeout, replaces any earlier one held
            // in the field.
            client = new AsyncHttpClient();
            client.setTimeout(20000);

            // The URL is the base address plus this package name plus ".json", so for package
            // com.example.gpsroutefinder the last segment is com.example.gpsroutefinder.json; the
            // request is a POST with empty parameters.
            client.post(Constant.tradingAppUrl + getPackageName() + ".json", params, new getAppResponseHandler());
        } else {

            Toast.makeText(BaseActivity.this, "No Internet Connected!!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Handles the app-list response: it parses it, collects the popup apps and then chooses the
     * dialogs from the preference flags stored by getPrivateAdsDialog.
     */
    public class getAppResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            // called before request is started

            super.onStart();

        }

        @Override
        public void onFinish() {
            super.onFinish();

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] response) {
            try {

                // Decodes the body with the platform's default charset before handing it to Gson.
                String s = new String(response);

                // The list is replaced on every response and always holds exactly one parsed
                // TradingApp, which is why the loop below reads only index 0.
                Constant.tradingAppArrayList = new ArrayList<>();
                TradingApp tradingApp = new Gson().fromJson(s, TradingApp.class);
                Constant.tradingAppArrayList.add(tradingApp);

                // Copies only apps whose is_popup_app equals 1 into Constant.appsArrayList, which
                // is the pool adsDialog picks from; other apps are skipped.
                for (int i = 0; i < Constant.tradingAppArrayList.get(0).getApps().size(); i++) {

                    if (Constant.tradingAppArrayList.get(0).getApps().get(i).getIs_popup_app() == 1) {

                        Apps apps = Constant.tradingAppArrayList.get(0).getApps().get(i);
                        Constant.appsArrayList.add(apps);
                    }
                }

                // With showAdsDialog set to 1, one app is picked by the index
                // AdsClassnewOne.getRandomNumber returns for the pool size and shown in adsDialog.
                if (preferenc.getInt(Constant.showAdsDialog, 0) == 1) {
                    adsDialog(Constant.appsArrayList.get(AdsClassnewOne.getRandomNumber(Constant.appsArrayList.size())));
                }

                // Once the user has rated the app, the rate dialog is not shown again.
                if (preferenc.getInt(Constant.showrate, 0) == 1 && preferenc.getInt(Constant.isRated, 0) == 0) {
                    rateDialog();
                }


                if (preferenc.getInt(Constant.forcetotap, 0) == 1) {
                    // forcetotap 1 hides the ads dialog's no-thanks button, so with the dialog not
                    // cancelable only the install button or the ad area can close it.
                    btnNoThanks.setVisibility(View.GONE);
                } else {
                    btnNoThanks.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                // Any failure in parsing or showing dialogs is only logged, so the user sees
                // nothing and no retry happens.
                Log.e(TAG, "onSuccess: " + e.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {


            Log.e(TAG, "onFailure 2: " + e.getMessage());

        }
    }

    /**
     * Builds a popup advertising one app; setCancelable(false) and
     * setCanceledOnTouchOutside(false) mean back presses and outside taps do not close it, only
     * the three click handlers do.
     */
    public void adsDialog(final Apps apps) {
        Log.e(TAG, "adsDialog: ");

        final Dialog dialog = new Dialog(BaseActivity.this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.ads_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        final Button btnFree = (Button) dialog.findViewById(R.id.btnFree);
        final ImageView icon = (ImageView) dialog.findViewById(R.id.imgLogo);
        final TextView mName = (TextView) dialog.findViewById(R.id.txtTitle);
        final RatingBar mStar = (RatingBar) dialog.findViewById(R.id.ratingbar);
        final TextView mDesp = (TextView) dialog.findViewById(R.id.txtDescription);
        final TextView mInstaller = (TextView) dialog.findViewById(R.id.btnInstall);
        btnNoThanks = (TextView) dialog.findViewById(R.id.btnNoThanks);
        LinearLayout mAdGroup = (LinearLayout) dialog.findViewById(R.id.mainView);

        // The icon address is Constant.halfUrl with the app's thumbnail path appended, loaded
        // asynchronously by Glide into the logo view.
        String thumb = Constant.halfUrl + apps.getThumbnail();
        Glide.with(BaseActivity.this).load(thumb).into(icon);
        mName.setText(apps.getTitle());
        mDesp.setText(apps.getMessage());

        // The free button and the whole ad area below behave the same: open the advertised app's
        // store page and close the dialog.
        btnFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                rateApp(apps.getPackage_name());
                dialog.dismiss();
            }
        });

        mAdGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                rateApp(apps.getPackage_name());
                dialog.dismiss();
            }
        });
        // Only closes the dialog and records nothing, so the same ad can be shown again after the
        // next list response.
        btnNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Asks the user to rate this app; only the five-star button records a rating, so dismissing
     * leaves isRated at 0 and the dialog may appear again later.
     */
    public void rateDialog() {

        final Dialog dialog = new Dialog(BaseActivity.this, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.rateapp_dialog);

        TextView mName = (TextView) dialog.findViewById(R.id.txtTitle);
        TextView mDesp = (TextView) dialog.findViewById(R.id.txtDescription);
        RatingBar mStar = (RatingBar) dialog.findViewById(R.id.ratingbar);
        Button mInstaller = (Button) dialog.findViewById(R.id.btn5StareRate);
        Button btnNoThanks = (Button) dialog.findViewById(R.id.btnNoThanks);
        mStar.setNumStars(5);

        mInstaller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateApp(getPackageName());
                // Setting isRated to 1 is what the check in onSuccess reads to stop showing this
                // dialog.
                preferenc.putInt(Constant.isRated, 1);
                dialog.dismiss();
            }
        });


        btnNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        dialog.show();

    }

    // Fetches the ad settings, stores them in the preferences and then loads the ads
    public class getPrivateAdsDialog extends AsyncTask<String, Void, Void> {
        String Content;
        /**
         * The connection manager is shut down in the finally block, so each task needs its own
         * client.
         */
        HttpClient Client = new DefaultHttpClient();

        /**
         * The urls argument is ignored; the request address is built from Constant.adsServer and
         * this package name.
         */
        @Override
        public Void doInBackground(String... urls) {
            try {
                HttpGet get = new HttpGet(Constant.adsServer + "MoreApp/ManageAds/Services/ManageAds.php?appid="+getPackageName());
                BasicResponseHandler responseHandler = new BasicResponseHandler();

                Content = Client.execute(get, responseHandler);

                try {

                    JSONArray jsonArray = new JSONArray(Content);
                    // Each object writes the same five preference keys, so when the array holds
                    // several objects the last one's values win; an empty array leaves all
                    // previous values in place.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jobj = jsonArray.getJSONObject(i);

                          // Any key missing from an object makes getInt throw, and the remaining
                          // keys of that object and all later objects are not stored.
                          preferenc.putInt(Constant.showrate, jobj.getInt("showrate"));

                        preferenc.putInt(Constant.Priority, jobj.getInt("adspriority"));
                        preferenc.putInt(Constant.showAdsDialog, jobj.getInt("showpopup"));
                        preferenc.putInt(Constant.extraparameter,jobj.getInt("extraparameter"));
                        preferenc.putInt(Constant.forcetotap,jobj.getInt("forcetotap"));




                        Log.e(TAG, "getAdsManageData: Priority: "+preferenc.getInt(Constant.Priority,0)+"  showrate: "+preferenc.getInt(Constant.showrate,0) );
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } catch (ClientProtocolException e) {
                e.printStackTrace();

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs whether or not the request or parsing failed; on any caught failure the
                // preferences simply keep their earlier values.
                Client.getConnectionManager().shutdown();
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on the main thread after the settings are stored; extraparameter 0 or 2 calls
         * loadfb, 1 calls loadgoogle, and any other value loads neither.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (preferenc.getInt(Constant.extraparameter, 0) == 0 ) {
                AdsClassnewOne.loadfb(BaseActivity.this);


            } else if (preferenc.getInt(Constant.extraparameter, 0) == 1) {

                AdsClassnewOne.loadgoogle(BaseActivity.this);



            }else if (preferenc.getInt(Constant.extraparameter, 0) == 2) {

                AdsClassnewOne.loadfb(BaseActivity.this);


            }
            // Called in every case, so the list request and its dialogs follow even when the
            // settings request failed and older or default preference values are used.
            getAppList();



        }


    }
}
