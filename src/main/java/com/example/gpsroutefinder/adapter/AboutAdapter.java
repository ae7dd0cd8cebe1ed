package com.example.gpsroutefinder.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Lists the selected country's details, one string a row.
 */
public class AboutAdapter extends ArrayAdapter<String> {

    public AboutAdapter(Context context, ArrayList<String> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }
}
