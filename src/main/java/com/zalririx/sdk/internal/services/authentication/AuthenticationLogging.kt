package com.zalririx.sdk.internal.services.authentication

import android.util.Log

/**
 * Logs the authenticators' steps at debug level; the message is built only when debug logging is
 * on for the tag.
 */
internal inline fun logDebug(tag: String, message: () -> String) {
    if (Log.isLoggable(tag, Log.DEBUG)) {
        Log.d(tag, message())
    }
}
