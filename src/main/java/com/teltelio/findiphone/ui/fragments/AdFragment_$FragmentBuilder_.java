package com.teltelio.findiphone.ui.fragments;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Builds an AdFragment_ carrying the arguments collected in args.
 */
public class AdFragment_$FragmentBuilder_ extends FragmentBuilder<AdFragment_$FragmentBuilder_, AdFragment> {
    @Override
    public AdFragment build() {
        AdFragment_ localAdFragment_ = new AdFragment_();
        localAdFragment_.setArguments(this.args);
        return localAdFragment_;
    }
}
