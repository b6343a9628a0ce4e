package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdView;

/** Stand-in for the Google publisher banner (an ad service: not rebuilt); Tappx shows it. */
public class PublisherAdView extends AdView {

    public PublisherAdView(Context context) {
        super(context);
    }
}
