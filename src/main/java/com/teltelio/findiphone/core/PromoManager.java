/*
 * Decides whether promo features are active from two stored tokens and a Parse registration
 * lookup. A token has the form time-hash, where hash is the Hashids encoding of time salted with
 * the ad unit id; a token is valid when its hash decodes back to the same number. refresh sets
 * active from the coupon or from a sharing token that has not yet expired, then checkRegistration
 * may set it to true.
 */
package com.teltelio.findiphone.core;

import android.text.TextUtils;
import android.util.Log;

import com.parse.ParseException;
import com.parse.ParseQuery;

import java.util.concurrent.TimeUnit;

import org.hashids.Hashids;

public class PromoManager {
    static String adUnitId;
    Hashids codec;
    AppPreferences preferences;
    boolean active;


    private String encodeExpiry(long time) {
        return time + "-" + codec.encode(new long[]{time});
    }

    private boolean isNotExpired(String expiryToken) {
        boolean result = false;
        if (!TextUtils.isEmpty(expiryToken)) {
            // Only the numeric prefix is checked here; isValidToken checks the hash part.
            String[] split = expiryToken.split("\\-");
            if (split.length == 2) {
                try {
                    long expiry = Long.parseLong(split[0]);
                    if (expiry > System.currentTimeMillis()) {
                        result = true;
                    }
                } catch (NumberFormatException ex) {
                    // invalid token
                }
            }
        }
        return result;
    }

    private boolean isCouponValid() {
        String coupon = preferences.getCoupon().get();
        return isValidToken(coupon);
    }

    private boolean isRegistered() {
        String id = preferences.getLastId().get();

        ParseQuery query = ParseQuery.getQuery("RegisteredId");
        query.whereEqualTo("UserId", id);
        boolean result = false;
        try {
            // A ParseException from the lookup leaves result false.
            result = query.getFirst() != null;
        } catch (ParseException ignore) {
            // lookup failed, treated as not registered
        }
        return result;
    }

    private boolean isSharingValid() {
        String sharing = preferences.getSharing().get();
        return isValidToken(sharing) && isNotExpired(sharing);
    }

    protected void initCodec() {
        codec = new Hashids(adUnitId);
    }

    public boolean isValidToken(String coupon) {
        boolean result = false;
        if (!TextUtils.isEmpty(coupon)) {
            String[] split = coupon.split("\\-");
            if (split.length == 2) {
                try {
                    long timestamp = Long.parseLong(split[0]);
                    String hash = split[1];
                    final long[] actual = codec.decode(hash);
                    // Checking the length first avoids reading actual[0] from an empty decode
                    // result.
                    result = actual.length != 0 && timestamp == actual[0];
                } catch (NumberFormatException ex) {
                    // invalid token
                }
            }
        }

        return result;
    }

    public boolean isActive() {
        return active;
    }

    public void refresh() {
        // The coupon gets only the hash check, with no expiry, while the sharing token needs both
        // checks.
        active = isCouponValid() || isSharingValid();
        checkRegistration();
    }

    protected void checkRegistration() {
        // When active is already true, || short-circuits and the Parse lookup is skipped.
        active = active || isRegistered();
    }

    public void extend() {
        // The sharing token expires ten days from now: at time 1000 the expiry is 1000+864000000 =
        // 864001000, stored as 864001000-hash.
        String encoded = encodeExpiry(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(10));
        preferences.getSharing().put(encoded);
        Log.i("promo", "next: " + encoded);
    }
}
