package com.facebook.ads;

/** Stand-in for Facebook Audience Network banner sizes (an ad service: not rebuilt). */
public enum AdSize {
    /**
     * Only this size here; the SDK defines more.
     */
    BANNER_HEIGHT_50
}
