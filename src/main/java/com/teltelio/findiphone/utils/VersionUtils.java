/*
 * Returns the versionName of the context's own installed package, or an empty string when the
 * package manager reports that package as not found.
 */
package com.teltelio.findiphone.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reads the app's version from its package.
 */
public final class VersionUtils {

    private VersionUtils() {
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
