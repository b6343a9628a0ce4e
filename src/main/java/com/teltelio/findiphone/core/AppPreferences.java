/*
 * Typed accessors over the app's default SharedPreferences, each returning a field wrapper bound
 * to one key, with a default of empty string or false.
 */
package com.teltelio.findiphone.core;

import android.content.Context;
import android.preference.PreferenceManager;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class AppPreferences extends SharedPreferencesHelper {

    /**
     * Uses the default preferences file, so these keys share it with any other code that writes
     * default preferences.
     */
    public AppPreferences(Context context) {
        super(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public StringPrefField getLastId() {
        return stringField("lastId", "");
    }

    public StringPrefField getLastEncryptedPassword() {
        return stringField("lastEncryptedPassword", "");
    }

    public BooleanPrefField getLastRemember() {
        return booleanField("lastRemember", false);
    }

    /**
     * coupon and sharing hold tokens in time-hash form, which PromoManager validates.
     */
    public StringPrefField getCoupon() {
        return stringField("coupon", "");
    }

    public StringPrefField getSharing() {
        return stringField("sharing", "");
    }
    

}
