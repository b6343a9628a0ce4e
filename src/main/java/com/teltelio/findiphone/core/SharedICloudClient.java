package com.teltelio.findiphone.core;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Process-wide singleton that holds the application context, not the caller's context.
 */
public final class SharedICloudClient extends ICloudClient {

    private static SharedICloudClient instance;

    private Context context;

    private SharedICloudClient(Context context) {
        this.context = context;
    }

    /**
     * The check-then-create step is not synchronized, so it should only be called from one thread.
     */
    public static SharedICloudClient getInstance(Context context) {
        if (instance == null) {
            // Clears a value held by OnViewChangedNotifier during construction and restores the previous one
            // afterwards.
            OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(null);
            instance = new SharedICloudClient(context.getApplicationContext());
            instance.init();
            OnViewChangedNotifier.replaceNotifier(previous);
        }
        return instance;
    }

    private void init() {
        // nothing to set up
    }

}
