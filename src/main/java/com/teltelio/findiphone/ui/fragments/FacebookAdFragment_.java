/*
 * Wires up FacebookAdFragment so buildAd finds everything it needs. onCreate sets promoManager,
 * onCreateView provides the view, and onViewChanged sets adWrapper before calling buildAd.
 * onCreateView inflates fragment_facebook_ad unless the superclass returned a view. The notifier
 * calls onViewChanged from onViewCreated, so every new view builds a fresh AdView and destroys the
 * previous one. findViewById searches only the retained root view until onDestroyView clears it.
 */
package com.teltelio.findiphone.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.teltelio.findiphone.R;
import com.teltelio.findiphone.core.BannerPromoManager;

public final class FacebookAdFragment_ extends FacebookAdFragment
        implements HasViews, OnViewChangedListener {
    /**
     * Collects the listener that init_ registers while this notifier is current in onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Set in onCreateView and nulled in onDestroyView; while null, findViewById returns null and
     * adWrapper cannot be found.
     */
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // promoManager has to be set here because buildAd reads it as soon as the first view is
        // created.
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
        // Swaps in this fragment's notifier for the registration in init_, and restores the
        // previous one once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the superclass returns null, with attachToRoot false so
        // the framework does the attaching.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView_ == null) {
            this.contentView_ = inflater.inflate(R.layout.fragment_facebook_ad, container, false);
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
        // adWrapper is assigned before buildAd because buildAd adds the new AdView to it.
        this.adWrapper = ((RelativeLayout) hasViews.findViewById(R.id.adWrapper));
        buildAd();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super so the content view is already in place when onViewChanged looks up
        // adWrapper.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, FacebookAdFragment> {
        @Override
        public FacebookAdFragment build() {
            // Building the subclass makes sure promoManager and adWrapper get set.
            FacebookAdFragment_ fragment_ = new FacebookAdFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
