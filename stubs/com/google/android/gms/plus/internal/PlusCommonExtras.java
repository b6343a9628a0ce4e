package com.google.android.gms.plus.internal;

/** Stand-in for the Google+ client's common extras (a sign-in service: not rebuilt). */
public class PlusCommonExtras {
}
