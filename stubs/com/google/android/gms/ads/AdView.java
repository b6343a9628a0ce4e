package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Google Mobile Ads banner (an ad service: not rebuilt). A loaded banner shows
 * a plain "Ad" placeholder.
 */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs no ad size or unit id, unlike the SDK.
     */
    public void loadAd(AdRequest request) {
        showPlaceholder(this);
    }

    /** Fills a banner with the "Ad" placeholder; the other ad stand-ins use it too. */
    public static void showPlaceholder(ViewGroup banner) {
        banner.removeAllViews();
        TextView ad = new TextView(banner.getContext());
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(0xFF424242);
        ad.setBackgroundColor(0xFFFFF59D);
        banner.addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
