package com.teltelio.findiphone.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.a.a.c.a_2;
import c.a.a.c.b_2;
import c.a.a.c.c_2;

import com.google.android.gms.ads.AdView;
import com.teltelio.findiphone.R;
import com.teltelio.findiphone.core.BannerPromoManager;

/**
 * Subclass of AdFragment that inflates fragment_ad, looks up the ad view and then calls buildAd
 * once that view exists.
 */
public final class AdFragment_ extends AdFragment implements a_2, b_2 {
    private final c_2 onViewChangedNotifier_ = new c_2();
    private View contentView_;

    public static AdFragment_$FragmentBuilder_ builder() {
        return new AdFragment_$FragmentBuilder_();
    }

    private void init_(Bundle paramBundle) {
        c_2.a((b_2) this);
        this.promoManager = BannerPromoManager.getInstance(getActivity());
    }

    @Override
    public View findViewById(int paramInt) {
        if (this.contentView_ == null) {
            return null;
        }
        return this.contentView_.findViewById(paramInt);
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        // The notifier is swapped in around init_ and super.onCreate so that registrations made
        // meanwhile go to this fragment's notifier, and the previous one is put back afterwards.
        c_2 localc_2 = c_2.a(this.onViewChangedNotifier_);
        init_(paramBundle);
        super.onCreate(paramBundle);
        c_2.a(localc_2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass takes precedence; fragment_ad is inflated only when it
        // returns null.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView_ == null) {
            this.contentView_ = inflater.inflate(R.layout.fragment_ad, container, false);
        }
        return this.contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so that findViewById returns null once the view is gone.
        this.contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(a_2 paramHasViews) {
        // buildAd runs here because mAdView is not set until the layout lookup has happened.
        this.mAdView = ((AdView) paramHasViews.findViewById(R.id.adView));
        buildAd();
    }

    @Override
    public void onViewCreated(View paramView, Bundle paramBundle) {
        super.onViewCreated(paramView, paramBundle);
        this.onViewChangedNotifier_.a((a_2) this);
    }
}
