package com.teltelio.findiphone.ui.fragments;

import android.support.v4.app.Fragment;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.teltelio.findiphone.core.PromoManager;

/**
 * Shows the AdMob banner only while the promo manager reports inactive; otherwise the whole
 * fragment view is hidden.
 */
public class AdFragment extends Fragment {
    PromoManager promoManager;
    AdView mAdView;

    /**
     * Call this only after the fragment's view exists, because getView() is dereferenced without a
     * check.
     */
    public void buildAd() {
        if (promoManager.isActive()) {
            getView().setVisibility(View.GONE);
        } else {
            getView().setVisibility(View.VISIBLE);
            mAdView.loadAd(new AdRequest.Builder().build());
        }
    }
}
