package com.zalririx.sdk.api.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Simple utility class to check permissions. We need to check over and over again if certain functionality
 * is permitted. This class is there to encapsulate access to the system's permission state.
 * @param context the current context
 * Reminder about context: it is there to access different OS services and system resources (system preferences,
 * apps, file system, databases etc.). It identifies the way we access these services - through apps.
 */
open class PermissionChecker(private val context: Context) {

    /**
     * Checks the system's permission state for the given permission. If the permission is not granted, we cannot
     * access it.
     *
     * @param permission is the requested permission from the system (NOT the requested state that was manifested in
     * AndroidManifest.xml)
     *
     * @return the system's permission's state - true if the permission is granted, else false
     */
    fun permissionGranted(permission: String) = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
