package com.teltelio.findiphone.ui.fragments;

import c.a.a.a.d;

/**
 * Creates a FacebookAdFragment_ and passes the collected args on as fragment arguments.
 */
public class FacebookAdFragment_$FragmentBuilder_
        extends d<FacebookAdFragment_$FragmentBuilder_, FacebookAdFragment> {
    @Override
    public FacebookAdFragment build() {
        FacebookAdFragment_ localFacebookAdFragment_ = new FacebookAdFragment_();
        localFacebookAdFragment_.setArguments(this.args);
        return localFacebookAdFragment_;
    }
}
