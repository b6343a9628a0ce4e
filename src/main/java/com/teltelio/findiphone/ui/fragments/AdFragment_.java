/*
 * Gives AdFragment its lifecycle wiring. In onCreate it sets promoManager from BannerPromoManager
 * and registers itself with a notifier that belongs to this instance. onCreateView inflates
 * fragment_ad unless the superclass already returned a view. After the view exists, the notifier
 * calls onViewChanged, which looks up the AdView and calls buildAd. findViewById searches only the
 * retained root view, which onDestroyView clears. Instances come from builder(), which hands its
 * arguments bundle to the new fragment.
 */
package com.teltelio.findiphone.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.google.android.gms.ads.AdView;
import com.teltelio.findiphone.R;
import com.teltelio.findiphone.core.BannerPromoManager;

public final class AdFragment_ extends AdFragment implements HasViews, OnViewChangedListener {
    /**
     * Only listeners registered while this notifier is current during onCreate are reached by
     * notifyViewChanged in onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView; it is null before that call and after onDestroyView, and while
     * null findViewById returns null.
     */
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        // Lands on this fragment's own notifier, because onCreate makes that notifier current
        // before calling init_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.promoManager = BannerPromoManager.getInstance(getActivity());
    }

    @Override
    public View findViewById(int id) {
        if (this.contentView_ == null) {
            return null;
        }
        return this.contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current so init_ registers on it, then restores the
        // previous notifier after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes precedence. The layout is inflated with attachToRoot
        // false because the framework adds the returned view to the container.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView_ == null) {
            this.contentView_ = inflater.inflate(R.layout.fragment_ad, container, false);
        }
        return this.contentView_;
    }

    @Override
    public void onDestroyView() {
        this.contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // mAdView must be set before buildAd runs, which is why the lookup comes first.
        this.mAdView = ((AdView) hasViews.findViewById(R.id.adView));
        buildAd();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so contentView_ is already set when onViewChanged looks up ids.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, AdFragment> {
        @Override
        public AdFragment build() {
            // Returns the subclass so the wiring above applies to the built fragment.
            AdFragment_ fragment_ = new AdFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
