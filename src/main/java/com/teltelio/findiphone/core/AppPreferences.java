package com.teltelio.findiphone.core;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Typed accessors over the default SharedPreferences file.
 */
public final class AppPreferences extends org.androidannotations.api.sharedpreferences.SharedPreferencesHelper {

    public AppPreferences(Context context) {
        super(PreferenceManager.getDefaultSharedPreferences(context));
    }

    /**
     * String keys default to "" when unset; boolean keys default to false.
     */
    public org.androidannotations.api.sharedpreferences.StringPrefField getLastId() {
        return stringField("lastId", "");
    }

    public org.androidannotations.api.sharedpreferences.StringPrefField getLastEncryptedPassword() {
        return stringField("lastEncryptedPassword", "");
    }

    public org.androidannotations.api.sharedpreferences.BooleanPrefField getLastRemember() {
        return booleanField("lastRemember", false);
    }

    /**
     * Holds a "timestamp-hash" token checked by PromoManager.isValidToken.
     */
    public org.androidannotations.api.sharedpreferences.StringPrefField getCoupon() {
        return stringField("coupon", "");
    }

    /**
     * Holds a "expiryMillis-hash" token written by PromoManager.extend.
     */
    public org.androidannotations.api.sharedpreferences.StringPrefField getSharing() {
        return stringField("sharing", "");
    }
    

}
