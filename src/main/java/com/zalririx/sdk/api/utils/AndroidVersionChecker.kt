package com.zalririx.sdk.api.utils

import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import com.google.android.gms.common.util.PlatformVersion as SdkLevel

/**
 * Both flags are read once, when the object is first used, so the result stays fixed for the
 * process lifetime.
 */
object AndroidVersionChecker {

    private val libraryAndroidQFlag: Boolean = SdkLevel.isAtLeastQ()

    private val sdkAboveAndroidP = VERSION.SDK_INT > VERSION_CODES.P

    /**
     * Check a relative version - i.e., check if the SDK's runtime environment is at least Android P.
     * @return true if the current app's runtime environment is at least of Android P.
     */
    fun deviceRunsAtLeastAndroidP(): Boolean {
        return VERSION.SDK_INT >= VERSION_CODES.P
    }

    /**
     * Check a relative version - i.e., check if the SDK's runtime environment is at least Android Q.
     * @return true if the library's Android Q flag is set
     * OR Current App's runtime environment is greater than Android P.
     */
    fun deviceRunsAtLeastAndroidQ(): Boolean {
        // True when either the library flag is set or the SDK level is above P, so a true flag
        // alone is enough even on older devices.
        return libraryAndroidQFlag || sdkAboveAndroidP
    }
}
