// Stand-in for Google Play services' com.google.android.gms.common.api.GoogleApiClient.
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

/** A client for Google Play services APIs; the stand-ins need no connection, so it holds nothing. */
public class GoogleApiClient {
    GoogleApiClient() {
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(@NonNull ConnectionResult result);
    }

    /** Builds a client; the APIs and auto-management are accepted and ignored. */
    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            return this;
        }

        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
