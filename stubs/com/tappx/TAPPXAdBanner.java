package com.tappx;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

/**
 * Stand-in for the Tappx banner SDK (an ad service: not rebuilt): shows a placeholder banner at
 * the top of the activity's RelativeLayout; Pause, Resume and Destroy take null too.
 */
public final class TAPPXAdBanner {

    public static PublisherAdView ConfigureAndShowInRelativeLayoutAtTop(Activity activity, int layoutId,
                                                                          PublisherAdView banner, String key) {
        RelativeLayout layout = (RelativeLayout) activity.findViewById(layoutId);
        if (banner == null) {
            banner = new PublisherAdView(activity);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layout.addView(banner, params);
        banner.loadAd(new AdRequest.Builder().build());
        return banner;
    }

    public static void Pause(PublisherAdView banner) {
    }

    public static void Resume(PublisherAdView banner) {
    }

    public static void Destroy(PublisherAdView banner) {
        if (banner != null && banner.getParent() != null) {
            ((RelativeLayout) banner.getParent()).removeView(banner);
        }
    }
}
