package com.teltelio.findiphone.ui.fragments;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.teltelio.findiphone.R;
import com.teltelio.findiphone.core.PromoManager;

/**
 * Shows a banner only while the promo manager reports inactive; otherwise the whole fragment view
 * is hidden.
 */
public class FacebookAdFragment extends Fragment {
    RelativeLayout adWrapper;
    PromoManager promoManager;
    AdView mAdView;

    /**
     * Needs promoManager, adWrapper and a created view. Each call that reaches the else branch
     * destroys the AdView built before, if any, and adds a new one to adWrapper.
     */
    public void buildAd() {
        if (promoManager.isActive()) {
            getView().setVisibility(View.GONE);
        } else {
            getView().setVisibility(View.VISIBLE);
            if (mAdView != null) {
                mAdView.destroy();
            }
            mAdView = new AdView(getActivity(), getString(R.string.facebook_ad_id), AdSize.BANNER_HEIGHT_50);
            adWrapper.addView(mAdView);
            mAdView.loadAd();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The null check lets onDestroy run safely when buildAd never created a banner.
        if (mAdView != null) {
            mAdView.destroy();
            mAdView = null;
        }
        super.onDestroy();
    }
}
