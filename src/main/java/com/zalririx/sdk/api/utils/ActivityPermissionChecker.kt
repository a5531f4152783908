package com.zalririx.sdk.api.utils

import android.content.Context

class ActivityPermissionChecker(context: Context) : PermissionChecker(context) {

    companion object {
        /**
         * Permission name checked instead of the platform one on devices where
         * deviceRunsAtLeastAndroidQ() is false.
         */
        const val ACTIVITY_RECOGNITION_GMS = "com.google.android.gms.permission.ACTIVITY_RECOGNITION"
    }

    /**
     * Checks the system's permission state for Activity Recognition. Depends on the device's Android version (as
     * its check was solely part of Google's Mobile Services (AKA GMS) prior to Android Q).
     */
    fun hasActivityPermission(): Boolean =
        if (AndroidVersionChecker.deviceRunsAtLeastAndroidQ()) permissionGranted("android.permission.ACTIVITY_RECOGNITION") else permissionGranted(ACTIVITY_RECOGNITION_GMS)
}
