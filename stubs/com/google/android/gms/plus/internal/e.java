package com.google.android.gms.plus.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

/** Stand-in for the Google+ client (a sign-in service: not rebuilt): holds what it is given. */
public class e {
    public final Context context;
    public final Looper looper;
    public final GoogleApiClient.ConnectionCallbacks callbacks;
    public final GoogleApiClient.OnConnectionFailedListener connectionFailedListener;
    public final h settings;

    public e(Context context, Looper looper, GoogleApiClient.ConnectionCallbacks callbacks,
             GoogleApiClient.OnConnectionFailedListener connectionFailedListener, h settings) {
        this.context = context;
        this.looper = looper;
        this.callbacks = callbacks;
        this.connectionFailedListener = connectionFailedListener;
        this.settings = settings;
    }
}
