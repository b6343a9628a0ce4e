package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Facebook Audience Network banner (an ad service: not rebuilt). A loaded
 * banner shows a plain "Ad" placeholder; destroy() empties it.
 */
public class AdView extends FrameLayout {

    /**
     * The placement id and size are ignored.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void loadAd() {
        com.google.android.gms.ads.AdView.showPlaceholder(this);
    }

    public void destroy() {
        removeAllViews();
    }
}
