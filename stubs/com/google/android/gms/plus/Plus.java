package com.google.android.gms.plus;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Google+ API entry (a sign-in service: not rebuilt). */
public final class Plus {

    public static final class PlusOptions {
        /** Visible activity types; none by default. */
        final List<String> ans = new ArrayList<>();

        public PlusOptions() {
        }
    }
}
