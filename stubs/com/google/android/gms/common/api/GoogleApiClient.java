package com.google.android.gms.common.api;

/** Stand-in for Google Play services' client callbacks (a sign-in service: not rebuilt). */
public final class GoogleApiClient {

    public interface ConnectionCallbacks {
    }

    public interface OnConnectionFailedListener {
    }
}
