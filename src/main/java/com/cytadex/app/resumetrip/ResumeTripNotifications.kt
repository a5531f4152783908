package com.cytadex.app.resumetrip

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.cytadex.extension.appDataManager
import config.AppConfiguration
import converters2.AppConfigKeys

/**
 * Starts [ResumeTripNotificationWorker]: when the app leaves the screen the resume-trip notification
 * is scheduled (from that time on), when it comes back the scheduled one is cleared. Only while the
 * loaded configuration has the notification on.
 */
object ResumeTripNotifications {

    /** The worker's request: schedule when the app is no longer [visible], else clear. */
    @JvmStatic
    fun request(visible: Boolean, now: Long = System.currentTimeMillis()): OneTimeWorkRequest =
        OneTimeWorkRequestBuilder<ResumeTripNotificationWorker>().setInputData(
            if (visible) workDataOf("action" to "com.cytadex.resumetrip.notification_clear")
            else workDataOf("action" to "com.cytadex.resumetrip.notification_schedule", "scheduleTime" to now)
        ).build()

    /** Enqueues the request after the ones before it, so a clear follows the schedule it clears. */
    @JvmStatic
    fun onAppVisibilityChanged(context: Context, visible: Boolean) {
        val appConfig = context.appDataManager.get("CONFIGURATION") as? AppConfiguration ?: return
        if (!appConfig[AppConfigKeys.RESUME_TRIP_NOTIFICATION_ENABLED]) return
        WorkManager.getInstance(context)
            .enqueueUniqueWork("resume_trip_notification", ExistingWorkPolicy.APPEND_OR_REPLACE, request(visible))
    }
}
