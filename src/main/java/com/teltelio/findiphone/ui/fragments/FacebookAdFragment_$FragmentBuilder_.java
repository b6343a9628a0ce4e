package com.teltelio.findiphone.ui.fragments;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Creates a FacebookAdFragment_ and passes the collected args on as fragment arguments.
 */
public class FacebookAdFragment_$FragmentBuilder_
        extends FragmentBuilder<FacebookAdFragment_$FragmentBuilder_, FacebookAdFragment> {
    @Override
    public FacebookAdFragment build() {
        FacebookAdFragment_ localFacebookAdFragment_ = new FacebookAdFragment_();
        localFacebookAdFragment_.setArguments(this.args);
        return localFacebookAdFragment_;
    }
}
