package com.belsavik.talrovo.sdk.ui.base

import android.app.Activity
import android.view.WindowManager

import java.lang.ref.WeakReference

/**
 * Keeps one activity's window secure (no screenshots or recordings) while at least one
 * startProtection call is not yet matched by a stopProtection call.
 */
internal class ScreenCapturePreventionUtility(private val activity: WeakReference<Activity>) {

    private var protectionCount = 0

    fun startProtection() {
        protectionCount++
        activity.get()?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    fun stopProtection() {
        if (protectionCount > 0) {
            protectionCount--
        }
        if (protectionCount == 0) {
            activity.get()?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    fun isNotPreventingScreenCapture(): Boolean = protectionCount == 0
}
