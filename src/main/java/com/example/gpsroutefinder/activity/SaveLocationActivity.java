/*
 * Lists saved locations stored in a private SharedPreferences file and manages them from a grid.
 * The entry count lives under loc_array_size, and each entry i has keys loc_name[i],
 * location_name[i], loc_lat[i], loc_lan[i] and loc_triger[i]. load_loc_name reads the
 * location_name values into Loc_Name, which GridAdapter shows one per cell. A tap opens
 * ShowSaveLocationActivity with the grid position, and a long press asks before
 * Delete_Saved_Location shifts later entries down and reloads the grid. The add button opens
 * AddLocationActivity.
 */
package com.example.gpsroutefinder.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.gpsroutefinder.R;
import com.example.gpsroutefinder.util.Constant;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SaveLocationActivity extends BaseActivity {
    private static final String TAG = "SaveLocationActivity";
    Context context;
    SharedPreferences customSharedPreference;
    SharedPreferences.Editor editor;
    ImageView add_loc;
    ImageView back;
    GridView grid_loc;
    GridAdapter lAdapter;
    String[] Loc_Name;
    TextView textView;
    RelativeLayout layout;
    ImageView suggest;
    LinearLayout dialogadsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_save_location);
        this.context = this;
        this.add_loc = (ImageView) findViewById(R.id.add_loc);
        this.grid_loc = (GridView) findViewById(R.id.grid_locations);
        this.textView = (TextView) findViewById(R.id.tx_view);
        this.back = (ImageView) findViewById(R.id.imgback);
        // Must run before the adapter is built, because it creates the Loc_Name array the adapter
        // wraps.
        load_loc_name();
        this.lAdapter = new GridAdapter(this, this.Loc_Name);
        this.grid_loc.setAdapter(this.lAdapter);
        this.add_loc.setOnClickListener(new AddClickListener());
        this.grid_loc.setOnItemClickListener(new ItemClickListener());
        this.grid_loc.setOnItemLongClickListener(new ItemLongClickListener());
        // The banner is shown and loaded only when isOnline passes.
        if (isOnline(this)) {
            AdView mAdView = (AdView) findViewById(R.id.adView);
            mAdView.setVisibility(View.VISIBLE);
            mAdView.loadAd(new AdRequest.Builder().build());
        }

            this.back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the system back key, which only finishes, this starts
                    // Routefinderactivity anew before finishing.
                    startActivity(new Intent(SaveLocationActivity.this,Routefinderactivity.class));
                    finish();

                }
            });

    }

    /**
     * Sizes the array from the stored count. With a count of zero it shows the empty message,
     * hides the grid and leaves a zero-length array, so the adapter reports no items. Otherwise
     * each slot is filled from location_name[i], and a missing key gives "".
     */
    private void load_loc_name() {
        this.customSharedPreference = getSharedPreferences("com.example.androidtablayout", Context.MODE_PRIVATE);
        this.editor = this.customSharedPreference.edit();
        this.Loc_Name = new String[this.customSharedPreference.getInt("loc_array_size", 0)];
        if (this.Loc_Name.length == 0) {
            this.textView.setVisibility(View.VISIBLE);
            this.grid_loc.setVisibility(View.GONE);
            return;
        }
        this.textView.setVisibility(View.GONE);
        this.grid_loc.setVisibility(View.VISIBLE);
        for (int i = 0; i < this.Loc_Name.length; i++) {
            this.Loc_Name[i] = this.customSharedPreference.getString("location_name[" + String.valueOf(i) + "]", "");
        }
    }

    private void delete_Dialog(int index_del) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Delete Location");
        // The dialog cannot be dismissed by back or outside touches; only Ok deletes the entry at
        // index_del.
        alertDialogBuilder.setMessage("Are you sure want to delete this Location?").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                SaveLocationActivity.this.Delete_Saved_Location(index_del);
            }
        }).setNegativeButton("Cancel", new CancelClickListener());
        alertDialogBuilder.create().show();
    }

    /**
     * Deletes entry index_del by copying each following entry one slot down. For example, with
     * count 3 and index 1, slot 2 is copied into slot 1 and then the absent slot 3 is copied into
     * slot 2. Slot 2 ends up as "" and false, and the count drops to 2.
     */
    protected void Delete_Saved_Location(int index_del) {
        this.customSharedPreference = getSharedPreferences("com.example.androidtablayout", Context.MODE_PRIVATE);
        int count = this.customSharedPreference.getInt("loc_array_size", 0);
        this.editor = this.customSharedPreference.edit();
        // Shift every following entry one slot down over the deleted one
        while (index_del < count) {
            this.editor.putString("loc_name[" + String.valueOf(index_del) + "]", this.customSharedPreference.getString("loc_name[" + String.valueOf(index_del + 1) + "]", ""));
            this.editor.putString("location_name[" + String.valueOf(index_del) + "]", this.customSharedPreference.getString("location_name[" + String.valueOf(index_del + 1) + "]", ""));
            this.editor.putString("loc_lat[" + String.valueOf(index_del) + "]", this.customSharedPreference.getString("loc_lat[" + String.valueOf(index_del + 1) + "]", ""));
            this.editor.putString("loc_lan[" + String.valueOf(index_del) + "]", this.customSharedPreference.getString("loc_lan[" + String.valueOf(index_del + 1) + "]", ""));
            this.editor.putBoolean("loc_triger[" + String.valueOf(index_del) + "]", this.customSharedPreference.getBoolean("loc_triger[" + String.valueOf(index_del + 1) + "]", false));
            index_del++;
        }
        this.editor.putInt("loc_array_size", count - 1);
        // commit applies the edits before load_loc_name reads the new count back.
        this.editor.commit();
        load_loc_name();
        // A new adapter is needed because the old one still holds the previous array.
        this.lAdapter = new GridAdapter(this, this.Loc_Name);
        this.grid_loc.setAdapter(this.lAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    class AddClickListener implements View.OnClickListener {
        public void onClick(View v) {
            SaveLocationActivity.this.startActivity(new Intent(SaveLocationActivity.this, AddLocationActivity.class));
        }
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            Intent intent = new Intent(SaveLocationActivity.this, ShowSaveLocationActivity.class);
            // The grid position equals the i used in the stored keys, so the next screen can look
            // up the same entry.
            intent.putExtra("PositionValue", position);
            SaveLocationActivity.this.startActivity(intent);
        }
    }

    class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
        public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
            SaveLocationActivity.this.delete_Dialog(position);
            // Returning true consumes the long press, so the ordinary item click does not also
            // fire.
            return true;
        }
    }

    class CancelClickListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }

    /**
     * Supplies one grid cell per entry of the location array, showing its name.
     */
    public class GridAdapter extends BaseAdapter {
        SharedPreferences customSharedPreference;
        SharedPreferences.Editor editor;
        int flag = 0;
        String[] location;
        Context context;
        LayoutInflater inflater;

        public GridAdapter(Context context, String[] location) {
            this.location = location;
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.customSharedPreference = SaveLocationActivity.this.getSharedPreferences("com.example.androidtablayout", Context.MODE_PRIVATE);
            this.editor = this.customSharedPreference.edit();
        }

        public int getCount() {
            return this.location.length;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return this.location.length;
        }

        /**
         * A new cell is inflated on every call, and the passed-in view v is not reused; only the
         * name text is set.
         */
        public View getView(int position, View v, ViewGroup parent) {
            ViewHolder holder = new ViewHolder();
            View view = this.inflater.inflate(R.layout.customlist_item, null);
            holder.location_name = (TextView) view.findViewById(R.id.location);
            holder.location_name.setText(this.location[position]);
            return view;
        }

        class ViewHolder {
            TextView location_name;
        }
    }
}
