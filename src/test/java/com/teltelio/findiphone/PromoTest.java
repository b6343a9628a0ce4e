package com.teltelio.findiphone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.parse.ParseReset;
import com.teltelio.findiphone.core.AppPreferences;
import com.teltelio.findiphone.core.BannerPromoManager;
import com.teltelio.findiphone.core.PromoManager;
import com.teltelio.findiphone.ui.activities.LoginActivity_;
import com.teltelio.findiphone.ui.activities.MapsActivity_;
import com.teltelio.findiphone.ui.fragments.AdFragment_;
import com.teltelio.findiphone.ui.fragments.FacebookAdFragment_;
import com.teltelio.findiphone.ui.fragments.TappxFragment_;
import java.util.concurrent.TimeUnit;
import org.hashids.Hashids;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PromoTest extends AppTest {

    static String token(long value, long hashed) {
        String salt = RuntimeEnvironment.getApplication().getString(R.string.banner_ad_unit_id);
        return value + "-" + new Hashids(salt).encode(hashed);
    }

    static AppPreferences prefs() {
        return new AppPreferences(RuntimeEnvironment.getApplication());
    }

    static PromoManager promo() {
        return BannerPromoManager.getInstance(RuntimeEnvironment.getApplication());
    }

    static View banner(Activity activity, int fragmentId) {
        return ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(fragmentId).getView();
    }

    static void assertShowsAd(View banner) {
        assertEquals(View.VISIBLE, banner.getVisibility());
        View ad = banner;
        while (ad instanceof ViewGroup) {
            ad = ((ViewGroup) ad).getChildAt(0);
        }
        assertEquals("Ad", ((android.widget.TextView) ad).getText().toString());
    }

    @Test
    public void appStartSetsUpParseAndShowsTheBanners() throws Exception {
        assertTrue(ParseReset.isSetUp());
        assertFalse(promo().isActive());
        assertShowsAd(banner(launchLogin(), R.id.fragment_tappx));
        MapsActivity_ maps = openMap();
        assertShowsAd(banner(maps, R.id.fragment_ad));
        assertShowsAd(banner(maps, R.id.fragment_facebook_ad));
        assertFalse(promo().isActive());
    }

    @Test
    public void sharingExtendsThePromoSoBannersHideAfterARestart() throws Exception {
        MapsActivity_ maps = openMap();
        shadowOf(maps).clickMenuItem(R.id.action_share);
        shadowOf(maps).receiveResult(shadowOf(maps).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        long expiry = Long.parseLong(prefs().getSharing().get().split("-")[0]);
        assertEquals(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(10), expiry, 60000);
        assertFalse(promo().isActive());

        endProcess();
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(promo().isActive());
        LoginActivity_ login = launchLogin();
        assertEquals(View.GONE, banner(login, R.id.fragment_tappx).getVisibility());
        maps = openMap();
        assertEquals(View.GONE, banner(maps, R.id.fragment_ad).getVisibility());
        assertEquals(View.GONE, banner(maps, R.id.fragment_facebook_ad).getVisibility());
        for (Fragment built : new Fragment[]{AdFragment_.builder().build(), FacebookAdFragment_.builder().build(),
                TappxFragment_.builder().build()}) {
            login.getSupportFragmentManager().beginTransaction().add(android.R.id.content, built).commit();
            login.getSupportFragmentManager().executePendingTransactions();
            assertEquals(View.GONE, built.getView().getVisibility());
        }
    }

    @Test
    public void onlyTokensWithTheirOwnHashCountAndSharingOnlyUntilItExpires() {
        long now = System.currentTimeMillis();
        PromoManager promo = promo();
        assertTrue(promo.isValidToken(token(42, 42)));
        for (String invalid : new String[]{token(42, 43), "garbage", "", null, "42-" + token(42, 42)}) {
            assertFalse(invalid, promo.isValidToken(invalid));
        }

        prefs().getSharing().put(token(now - 1000, now - 1000));
        promo.refresh();
        assertFalse(promo.isActive());
        prefs().getSharing().put(token(now + 60000, now + 1));
        promo.refresh();
        assertFalse(promo.isActive());
        prefs().getSharing().put(token(now + 60000, now + 60000));
        promo.refresh();
        assertTrue(promo.isActive());

        prefs().getSharing().put("");
        prefs().getCoupon().put(token(42, 42));
        promo.refresh();
        assertTrue(promo.isActive());
    }

    @Test
    public void couponDialogStoresAValidCouponAndRefusesAnInvalidOne() throws Exception {
        MapsActivity_ maps = openMap();
        String[][] cases = {{token(7, 8), "Invalid coupon. Please try again!", ""},
                {token(7, 7), "Success. App needs to be restart to take effect!", token(7, 7)}};
        for (String[] coupon : cases) {
            shadowOf(maps).clickMenuItem(R.id.action_coupon);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(android.R.id.input)).setText(coupon[0]);
            clickPositive(dialog);
            assertEquals(coupon[1], ShadowToast.getTextOfLatestToast());
            assertEquals(coupon[2], prefs().getCoupon().get());
        }
    }

    @Test
    public void installReferrerKeepsOnlyAValidCoupon() throws Exception {
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER");
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(referrer).size());
        RuntimeEnvironment.getApplication().sendBroadcast(referrer.putExtra("referrer", "utm_source=google-play"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", prefs().getCoupon().get());
        RuntimeEnvironment.getApplication().sendBroadcast(referrer.putExtra("referrer", token(5, 5)));
        waitFor(() -> token(5, 5).equals(prefs().getCoupon().get()));
    }
}
