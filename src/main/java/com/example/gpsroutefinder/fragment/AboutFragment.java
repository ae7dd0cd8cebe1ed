/*
 * Shows the details of one country in a full-screen fragment. It reads the flag index from the
 * hosting activity's intent and the country details from the shared static list in Countryflag.
 * That same list fills the list view and the three text fields. Tapping the map icon sends the
 * country name to a maps search.
 */
package com.example.gpsroutefinder.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.gpsroutefinder.R;
import com.example.gpsroutefinder.activity.Countryflag;
import com.example.gpsroutefinder.adapter.AboutAdapter;
import com.example.gpsroutefinder.adapter.CountriesAdapter;

public class AboutFragment extends Fragment {

    View view;
    ListView listView;
    TextView countries, capital, continent, text_countries, text_capital, text_continent;
    ImageView flag, viewmap;

    AboutAdapter adapter;
    StringBuilder stringBuilder;

    LinearLayout adsLayout;

    int numberData;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        view = inflater.inflate(R.layout.aboutfragment, container, false);

        adsLayout = (LinearLayout)view.findViewById(R.id.adsLayout);

        // Must run before the adapter and setText calls below, because it assigns the view fields
        // they use.
        findviewbyid(view);
        Intent intent = getActivity().getIntent();
        if(intent != null){
            // If the extra is missing, the static CountriesAdapter.position is the fallback; if
            // there is no intent at all, numberData stays 0.
            numberData = intent.getIntExtra("imagepos", CountriesAdapter.position);
        }

        adapter = new AboutAdapter(getContext(), Countryflag.stringcountriesarray);
        listView.setAdapter(adapter);

        // Entries 0, 1 and 2 of the shared list are shown as country, capital and continent, so
        // the list needs at least three entries or get throws IndexOutOfBoundsException.
        countries.setText(Countryflag.stringcountriesarray.get(0));
        capital.setText(Countryflag.stringcountriesarray.get(1));
        continent.setText(Countryflag.stringcountriesarray.get(2));

        // numberData indexes the flag resource array directly and must be within its bounds.
        flag.setImageResource(Countryflag.stringflag[numberData]);

        // Opens Google Maps searching for the selected country
        viewmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stringBuilder = new StringBuilder();
                stringBuilder.append(Countryflag.stringcountriesarray.get(0));
                // Only the first list entry is searched, and Uri.encode escapes it, so "New
                // Zealand" becomes "geo:0,0?q=New%20Zealand"; the 0,0 coordinates leave the query
                // text to pick the place.
                Intent navigteintent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(stringBuilder.toString())));
                // Restricting the intent to this package makes startActivity throw
                // ActivityNotFoundException when that app is not installed.
                navigteintent.setPackage("com.google.android.apps.maps");
                startActivity(navigteintent);
            }
        });

        return view;
    }

    public void findviewbyid(View view){
        listView = (ListView) view.findViewById(R.id.listview);
        countries = (TextView)view.findViewById(R.id.country);
        capital = (TextView)view.findViewById(R.id.capital);
        continent = (TextView)view.findViewById(R.id.continent);

        text_countries = (TextView)view.findViewById(R.id.text_country);
        text_capital = (TextView)view.findViewById(R.id.text_capital);
        text_continent = (TextView)view.findViewById(R.id.text_continent);

        flag = (ImageView)view.findViewById(R.id.flag);

        viewmap = (ImageView)view.findViewById(R.id.viewmap);
    }

    @Override
    public void onResume(){
        super.onResume();
    }
}
