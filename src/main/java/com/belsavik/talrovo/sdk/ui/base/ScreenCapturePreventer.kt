package com.belsavik.talrovo.sdk.ui.base

import android.app.Activity

import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * This class is responsible for tracking which activities need screen capture prevention and to
 * apply or remove prevention based on that.
 */
internal class ScreenCapturePreventer {

    /**
     * Weak keys let destroyed activities drop out of the map without an explicit stop call.
     */
    private val activityMap = WeakHashMap<Activity, ScreenCapturePreventionUtility>()

    /**
     * Starts protecting the activity from screen capture.
     */
    fun startProtection(activity: Activity) {
        synchronized(this) {
            // Reuses the existing utility so repeated start calls on one activity share its state.
            if (!activityMap.containsKey(activity)) {
                activityMap[activity] =
                    ScreenCapturePreventionUtility(WeakReference<Activity>(activity))
            }
            activityMap[activity]?.startProtection()
        }
    }

    /**
     * Stops protecting the activity from screen capture.
     */
    fun stopProtection(activity: Activity) {
        synchronized(this) {
            activityMap[activity]?.let {
                it.stopProtection()
                // The entry is kept while the utility still reports prevention, and removed only
                // once nothing is protecting the activity.
                if (it.isNotPreventingScreenCapture()) {
                    activityMap.remove(activity)
                }
            }
        }
    }
}
