package com.teltelio.findiphone.ui.fragments;

import c.a.a.a.d;

/**
 * Builds an AdFragment_ carrying the arguments collected in args.
 */
public class AdFragment_$FragmentBuilder_ extends d<AdFragment_$FragmentBuilder_, AdFragment> {
    @Override
    public AdFragment build() {
        AdFragment_ localAdFragment_ = new AdFragment_();
        localAdFragment_.setArguments(this.args);
        return localAdFragment_;
    }
}
