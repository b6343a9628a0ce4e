/*
 * Lazily created singleton PromoManager that holds the application context. Creation loads the
 * preferences, reads the banner ad unit id to use as the codec salt, and builds the codec.
 * Registration checks are pushed to a background executor.
 */
package com.teltelio.findiphone.core;

import android.content.Context;

import com.teltelio.findiphone.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BannerPromoManager extends PromoManager {

    private static BannerPromoManager instance;

    private Context applicationContext;

    private BannerPromoManager(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static BannerPromoManager getInstance(Context context) {
        if (instance == null) {
            // The current notifier is swapped for null while the instance is built, and restored
            // afterward.
            OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(null);
            instance = new BannerPromoManager(context.getApplicationContext());
            instance.init();
            OnViewChangedNotifier.replaceNotifier(previous);
        }
        return instance;
    }

    private void init() {
        preferences = new AppPreferences(applicationContext);
        // adUnitId is static in PromoManager, and initCodec reads it, so this assignment must come
        // before initCodec.
        adUnitId = applicationContext.getResources().getString(R.string.banner_ad_unit_id);
        initCodec();
    }

    @Override
    public void checkRegistration() {
        // Moves the Parse lookup of the inherited check off the calling thread. The result reaches
        // active later, so isActive can still return false right after refresh returns.
        BackgroundExecutor.execute(new PromoCheckTask(this, "", 0, ""));
    }

    // Runs the inherited check; called from the background task.
    void runBaseRegistrationCheck() {
        super.checkRegistration();
    }

}
