package com.teltelio.findiphone.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import c.a.a.c.a_2;
import c.a.a.c.b_2;
import c.a.a.c.c_2;

import com.teltelio.findiphone.R;
import com.teltelio.findiphone.core.BannerPromoManager;

/**
 * Subclass of FacebookAdFragment that inflates fragment_facebook_ad and calls buildAd once
 * adWrapper has been looked up.
 */
public final class FacebookAdFragment_ extends FacebookAdFragment
        implements a_2, b_2 {
    private final c_2 onViewChangedNotifier_ = new c_2();
    private View contentView_;

    public static FacebookAdFragment_$FragmentBuilder_ builder() {
        return new FacebookAdFragment_$FragmentBuilder_();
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
        // The previous notifier is restored after init_ and super.onCreate, so this swap must stay
        // paired around both calls.
        c_2 localc_2 = c_2.a(this.onViewChangedNotifier_);
        init_(paramBundle);
        super.onCreate(paramBundle);
        c_2.a(localc_2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragment_facebook_ad is inflated only when the superclass returns no view.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView_ == null) {
            this.contentView_ = inflater.inflate(R.layout.fragment_facebook_ad, container, false);
        }
        return this.contentView_;
    }

    @Override
    public void onDestroyView() {
        // After this, findViewById returns null until the next onCreateView.
        this.contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(a_2 paramHasViews) {
        // adWrapper has to be assigned before buildAd, which adds the banner into it.
        this.adWrapper = ((RelativeLayout) paramHasViews.findViewById(R.id.adWrapper));
        buildAd();
    }

    @Override
    public void onViewCreated(View paramView, Bundle paramBundle) {
        super.onViewCreated(paramView, paramBundle);
        this.onViewChangedNotifier_.a((a_2) this);
    }
}
