package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.jg;

/** Stand-in for Google Play services' API descriptor (a sign-in service: not rebuilt). */
public final class Api {

    /** Builds an API's client from its settings and options. */
    public interface b<T, O> {
        T a(Context context, Looper looper, jg clientSettings, O options,
            GoogleApiClient.ConnectionCallbacks callbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener);

        int getPriority();
    }
}
