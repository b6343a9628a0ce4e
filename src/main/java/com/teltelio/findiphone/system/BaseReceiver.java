package com.teltelio.findiphone.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teltelio.findiphone.core.AppPreferences;
import com.teltelio.findiphone.core.BannerPromoManager;

/**
 * Receives the install referrer; a referrer that is a valid coupon token is kept as the coupon.
 */
public class BaseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /**
     * The view must already exist when this runs, since getView() is used directly. An active
     * promo hides the fragment without requesting any ad.
     */
    public void handleInstallReferrer(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        // Only a referrer that passes the token check is stored. Any other referrer, null
        // included, leaves the stored coupon as it was.
        if (BannerPromoManager.getInstance(context).isValidToken(referrer)) {
            new AppPreferences(context).getCoupon().put(referrer);
        }
    }
}
