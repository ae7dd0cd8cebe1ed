/*
 * Looks for a stored fix from the network provider first and then from GPS. If neither has one but
 * a provider is on, it registers for updates from that provider and keeps only the first fix.
 * Callers check canGetLocation before reading coordinates, because both getters return 0 while no
 * fix exists. showSettingsAlert offers the system location settings when no provider is enabled.
 */
package com.example.gpsroutefinder.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

/**
 * Current location from the LocationManager: the last known location of the network or GPS
 * provider, or else the first update asked for from the enabled provider.
 */
@SuppressLint("MissingPermission")
public class GPSTracker implements LocationListener {
    private final Context context;
    private final LocationManager locationManager;
    /**
     * Null until a last-known fix exists or the first update arrives.
     */
    private Location location;

    public GPSTracker(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // The network fix is preferred, and GPS is asked only if the network has nothing stored.
        if (network) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location == null && gps) {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        // Runs only when no stored fix exists and a provider is on, preferring network again.
        // minTime and minDistance of 0 ask for a fix as soon as one is available.
        if (location == null && (network || gps)) {
            locationManager.requestLocationUpdates(network ? LocationManager.NETWORK_PROVIDER
                    : LocationManager.GPS_PROVIDER, 0, 0, this);
        }
    }

    /**
     * Stays false until a fix exists, so a caller created before the first update may need to
     * check again later.
     */
    public boolean canGetLocation() {
        return location != null;
    }

    public double getLatitude() {
        // Returns 0 without a fix, which cannot be told apart from a real 0 degrees, so callers
        // check canGetLocation first.
        return location != null ? location.getLatitude() : 0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }

    /** Asks whether to open the location settings. */
    public void showSettingsAlert() {
        new AlertDialog.Builder(context)
                .setTitle("Location settings")
                .setMessage("Location is not enabled. Do you want to go to the settings?")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The system location settings screen, where the user can turn a provider
                        // on.
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    /** Keeps the first update and stops asking for more. */
    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
        // Unregisters after the first fix so the provider stops sending updates to this object.
        locationManager.removeUpdates(this);
    }

    /**
     * Left empty because only the fix itself is used, but LocationListener declares these
     * callbacks.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
