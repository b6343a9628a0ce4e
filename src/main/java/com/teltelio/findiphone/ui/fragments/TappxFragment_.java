/*
 * Gives TappxFragment its lifecycle wiring. onCreate sets promoManager from BannerPromoManager,
 * and onCreateView inflates fragment_tappx unless the superclass returned a view. findViewById
 * searches that retained view until onDestroyView clears it. No view-changed listener is
 * registered, so the notification in onViewCreated triggers no callback here. The banner is built
 * instead through TappxFragment.onResume.
 */
package com.teltelio.findiphone.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.teltelio.findiphone.R;
import com.teltelio.findiphone.core.BannerPromoManager;

public final class TappxFragment_ extends TappxFragment implements HasViews {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        // This must run before the first onResume, because buildAd reads promoManager.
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
        // Makes this fragment's notifier current for the length of creation and then restores the
        // previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout only when the superclass returns null; attachToRoot is false because
        // the framework adds the view.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView_ == null) {
            this.contentView_ = inflater.inflate(R.layout.fragment_tappx, container, false);
        }
        return this.contentView_;
    }

    @Override
    public void onDestroyView() {
        this.contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // No listener was registered with this notifier, so the call reaches nothing here.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, TappxFragment> {
        @Override
        public TappxFragment build() {
            // Building the subclass means promoManager is set in onCreate.
            TappxFragment_ fragment_ = new TappxFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
