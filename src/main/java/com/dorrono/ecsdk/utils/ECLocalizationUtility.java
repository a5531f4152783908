package com.dorrono.ecsdk.utils;

import android.os.Build;

/** Tells which Android version the device runs, for the locale code that differs by version. */
public final class ECLocalizationUtility {

    private ECLocalizationUtility() {
    }

    public static boolean isAtLeastVersion(int version) {
        return Build.VERSION.SDK_INT >= version;
    }
}
