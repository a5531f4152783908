/*
 * Holds the preference flag that decides whether the device-token migration still has to run, and
 * the exception type the auth code records and throws. getTokenTask wraps
 * DeviceAuthTokenProvider.getAuthToken in a Task.
 */
package com.cytadex.auth

import android.content.Context
import androidx.annotation.Keep
import callbacks.StringFormatter
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.cytadex.CytadexExecutors
import preferences.PackageSectionTypes.PrivacyPreferenceKey

/**
 * A class that manages and retrieves authorization tokens for the current device.
 */
object DeviceAuthManager {
    /**
     * Defaults to false; DeviceAuthTokenProvider.getAuthToken reads it from the
     * device_auth_manager preferences and runs the migration while it is false.
     */
    @JvmField
    val useCytadexTokenPref =
        PrivacyPreferenceKey("use_cytadex_token", false)

    @Keep
    class AuthException : RuntimeException {
        constructor(message: String) : super(message)

        constructor(message: String, cause: Throwable) : super(message, cause)
    }

    /**
     * Runs the blocking token lookup on the computation executor; the failure listener is attached
     * on the same executor and leaves the task's result as it is.
     */
    @JvmStatic
    fun getTokenTask(context: Context): Task<String> {
        val executor = CytadexExecutors.COMPUTATION
        return Tasks.call(executor) { DeviceAuthTokenProvider.getAuthToken(context) }
            .addOnFailureListener(executor, StringFormatter(17))
    }

}
