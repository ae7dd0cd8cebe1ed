// Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult.
package com.google.android.gms.common;

/** The outcome of a failed connection to Google Play services (never made here). */
public final class ConnectionResult {
}
