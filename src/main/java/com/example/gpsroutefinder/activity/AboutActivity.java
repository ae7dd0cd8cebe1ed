/*
 * Hosts AboutFragment as the whole content of the window.
 */
package com.example.gpsroutefinder.activity;

import android.os.Bundle;

import com.example.gpsroutefinder.fragment.AboutFragment;

/**
 * Hosts AboutFragment, the details of the country tapped in Countryflag.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on a fresh start, because after a re-creation the fragment
        // manager restores the existing one and a second add would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AboutFragment()).commit();
        }
    }
}
