/*
 * Shows a Tappx banner in the adWrapper layout, or hides the fragment's view while promoManager
 * reports it is active. buildAd runs on every resume but creates a banner only while adBanner is
 * null. A banner therefore survives pause and resume and is rebuilt only after onDestroyView
 * clears it.
 */
package com.teltelio.findiphone.ui.fragments;

import android.support.v4.app.Fragment;
import android.view.View;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.teltelio.findiphone.R;
import com.teltelio.findiphone.core.PromoManager;
import com.tappx.TAPPXAdBanner;

public class TappxFragment extends Fragment {
    PromoManager promoManager;
    private final String TAPPX_KEY = "YOUR_TAPPX_KEY";
    private PublisherAdView adBanner = null;

    public void buildAd() {
        // promoManager is checked only when no banner exists, so a change in its state has no
        // effect on a banner already shown until the view is recreated.
        if (adBanner == null) {
            if (promoManager.isActive()) {
                getView().setVisibility(View.GONE);
            } else {
                getView().setVisibility(View.VISIBLE);
                // The banner returned here is the one that is later paused, resumed and destroyed.
                adBanner = TAPPXAdBanner
                        .ConfigureAndShowInRelativeLayoutAtTop(getActivity(), R.id.adWrapper, adBanner,
                                TAPPX_KEY);
            }
        }
    }

    @Override
    public void onPause() {
        // Pauses the banner before super, the reverse of onResume.
        TAPPXAdBanner.Pause(adBanner);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // buildAd runs before Resume so that a banner created here is resumed too.
        buildAd();
        TAPPXAdBanner.Resume(adBanner);
    }

    @Override
    public void onDestroyView() {
        // The banner goes with its view, so that the next view gets its own on resume.
        TAPPXAdBanner.Destroy(adBanner);
        adBanner = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        TAPPXAdBanner.Destroy(adBanner);
        super.onDestroy();
    }
}
