/*
 * Shows the countries in an order kept separately from the list. Sorting rearranges only the
 * indexes in order, so list.get(index) and flags[index] stay paired. A tap fills Countryflag's
 * shared detail list with name, capital and continent, records the index and opens AboutActivity.
 */
package com.example.gpsroutefinder.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.gpsroutefinder.R;
import com.example.gpsroutefinder.activity.AboutActivity;
import com.example.gpsroutefinder.activity.Countryflag;
import com.example.gpsroutefinder.model.CounriesDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Rows of countries with their flags; entry i of the list goes with flags[i]. A tap opens AboutActivity.
 */
public class CountriesAdapter extends BaseAdapter {

    /** Flag index (into Countryflag.stringflag) of the country last tapped. */
    public static int position;

    private final Context context;
    private final ArrayList<CounriesDetail> list;
    /**
     * Must be at least as long as list, because getView reads flags at each list index.
     */
    private final int[] flags;
    /** Row i shows list.get(order.get(i)). */
    private final ArrayList<Integer> order = new ArrayList<>();

    /**
     * The order starts as the identity, so three countries give [0, 1, 2] and rows follow the list
     * as given.
     */
    public CountriesAdapter(Context context, ArrayList<CounriesDetail> list, int[] flags) {
        this.context = context;
        this.list = list;
        this.flags = flags;
        for (int i = 0; i < list.size(); i++) {
            order.add(i);
        }
    }

    /** Orders the rows by population, largest first; each country keeps its own flag. */
    public void sortByQuantityDesc() {
        // The comparator passes b before a, which reverses it to largest first. Populations [5, 9,
        // 7] sort order into [1, 2, 0]. Collections.sort is stable, so equal populations keep
        // their list order.
        Collections.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return Long.compare(list.get(b).getPopulation(), list.get(a).getPopulation());
            }
        });
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return order.size();
    }

    @Override
    public CounriesDetail getItem(int i) {
        return list.get(order.get(i));
    }

    @Override
    public long getItemId(int i) {
        // The id is the list index, which stays the same for a country across sorts.
        return order.get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // Reuses a recycled row when the list view provides one and inflates a new one only
        // otherwise.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.country_row, parent, false);
        }
        final int index = order.get(i);
        final CounriesDetail detail = list.get(index);
        ((ImageView) view.findViewById(R.id.rowflag)).setImageResource(flags[index]);
        ((TextView) view.findViewById(R.id.rowname)).setText(detail.getName());
        // A new listener is set on every bind, so a recycled row captures the country it now shows
        // and not the one it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AboutActivity's side reads this shared list in the order name, capital,
                // continent, so the three adds must stay in that order.
                Countryflag.stringcountriesarray.clear();
                Countryflag.stringcountriesarray.add(detail.getName());
                Countryflag.stringcountriesarray.add(detail.getCapital());
                Countryflag.stringcountriesarray.add(detail.getContinent());
                // The static position and the "imagepos" extra both carry the same list index.
                position = index;
                context.startActivity(new Intent(context, AboutActivity.class).putExtra("imagepos", index));
            }
        });
        return view;
    }
}
