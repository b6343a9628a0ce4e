/*
 * Checks the promo that hides the ad banners. A fresh app sets up Parse and shows the banners, and
 * a completed share stores an expiry ten days ahead that hides every banner after a restart. Typed
 * coupons and install referrers that are not valid tokens are refused. A restart is simulated by
 * dropping the singletons and Parse state and then calling the application's onCreate again.
 */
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
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PromoTest extends AppTest {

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

    /**
     * Follows first children down to the innermost view, which must be a text view reading Ad.
     */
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
        // The application's own start, before any test code runs, must already have set Parse up
        // with its local datastore.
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
        // Reporting the chooser result as OK is what counts as a completed share.
        shadowOf(maps).receiveResult(shadowOf(maps).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // The stored sharing value starts with the expiry in milliseconds before the first dash,
        // and it must be about ten days from now, within a minute.
        long expiry = Long.parseLong(prefs().getSharing().get().split("-")[0]);
        assertEquals(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(10), expiry, 60000);
        // The running promo manager does not pick up the new expiry; only after the restart below
        // does the promo become active.
        assertFalse(promo().isActive());

        endProcess();
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(promo().isActive());
        LoginActivity_ login = launchLogin();
        assertEquals(View.GONE, banner(login, R.id.fragment_tappx).getVisibility());
        maps = openMap();
        assertEquals(View.GONE, banner(maps, R.id.fragment_ad).getVisibility());
        assertEquals(View.GONE, banner(maps, R.id.fragment_facebook_ad).getVisibility());
        // Fragments built fresh from their builders also hide once the promo is active.
        for (Fragment built : new Fragment[]{AdFragment_.builder().build(), FacebookAdFragment_.builder().build(),
                TappxFragment_.builder().build()}) {
            login.getSupportFragmentManager().beginTransaction().add(android.R.id.content, built).commit();
            login.getSupportFragmentManager().executePendingTransactions();
            assertEquals(View.GONE, built.getView().getVisibility());
        }
    }

    @Test
    public void tokensAUserCouldTypeAreRefusedAndAFreshAppIsInactive() {
        PromoManager promo = promo();
        // Empty, null, free text and dash-separated strings of the wrong shape must all fail
        // validation.
        for (String invalid : new String[]{"", null, "garbage", "abc-xyz", "42-abc-def", "42-abc"}) {
            assertFalse(invalid, promo.isValidToken(invalid));
        }
        // With no coupon or share stored, a refresh leaves the promo inactive.
        promo.refresh();
        assertFalse(promo.isActive());
    }

    @Test
    public void couponDialogRefusesAnInvalidCoupon() throws Exception {
        MapsActivity_ maps = openMap();
        shadowOf(maps).clickMenuItem(R.id.action_coupon);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.input)).setText("7-abc");
        clickPositive(dialog);
        assertEquals("Invalid coupon. Please try again!", ShadowToast.getTextOfLatestToast());
        // The refused coupon leaves the stored coupon empty.
        assertEquals("", prefs().getCoupon().get());
    }

    @Test
    public void installReferrerThatIsNoCouponIsNotKept() throws Exception {
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER");
        // Exactly one receiver is registered for the install referrer broadcast.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(referrer).size());
        // A plain campaign referrer is not a coupon token, so nothing is stored.
        RuntimeEnvironment.getApplication().sendBroadcast(referrer.putExtra("referrer", "utm_source=google-play"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", prefs().getCoupon().get());
    }
}
