package com.teltelio.findiphone.ui.fragments;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Returns a TappxFragment_ with the collected args set as its arguments.
 */
public class TappxFragment_$FragmentBuilder_ extends FragmentBuilder<TappxFragment_$FragmentBuilder_, TappxFragment> {
    @Override
    public TappxFragment build() {
        TappxFragment_ localTappxFragment_ = new TappxFragment_();
        localTappxFragment_.setArguments(this.args);
        return localTappxFragment_;
    }
}
