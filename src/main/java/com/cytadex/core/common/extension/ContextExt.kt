package com.cytadex.core.common.extension

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.cytadex.commons.utils.UiUtils
import logging.Logger

/**
 * Whether the context's configuration is in night mode.
 */
val Context.isDarkMode: Boolean
    get() = UiUtils.isDarkMode(this)

/**
 * Starts the intent's activity; when no installed activity handles it, nothing starts and the
 * failure is logged.
 */
fun Context.startActivitySafely(intent: Intent) {
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Logger.error("ContextExt", e, "No activity for $intent")
    }
}
