package com.teltelio.findiphone.core;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Typed accessors over the default SharedPreferences file.
 */
public final class AppPreferences extends c.a.a.b.d {

    public AppPreferences(Context context) {
        super(PreferenceManager.getDefaultSharedPreferences(context));
    }

    /**
     * String keys default to "" when unset; boolean keys default to false.
     */
    public c.a.a.b.e getLastId() {
        return a("lastId", "");
    }

    public c.a.a.b.e getLastEncryptedPassword() {
        return a("lastEncryptedPassword", "");
    }

    public c.a.a.b.b_2 getLastRemember() {
        return a("lastRemember", false);
    }

    /**
     * Holds a "timestamp-hash" token checked by PromoManager.isValidToken.
     */
    public c.a.a.b.e getCoupon() {
        return a("coupon", "");
    }

    /**
     * Holds a "expiryMillis-hash" token written by PromoManager.extend.
     */
    public c.a.a.b.e getSharing() {
        return a("sharing", "");
    }
    

}
