package com.cytadex.app.resumetrip

import app.analytics3.AnalyticsEvent
import app.analytics3.sendEvents
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.collections3.CollectionUtils2
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.app.history.model.TripPlanHistoryItem
import com.cytadex.app.resumetrip.ResumeTripPreferences.getPreferences
import com.cytadex.app.resumetrip.ResumeTripPreferences.lastPublishTimeKey
import com.cytadex.app.resumetrip.ResumeTripPreferences.lastScheduleAlarmIdKey
import com.cytadex.app.resumetrip.ResumeTripPreferences.lastScheduleTimeKey
import com.cytadex.app.resumetrip.ResumeTripPreferences.notificationChannel
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.awaitPart
import com.cytadex.extension.analyticsRecorder
import com.cytadex.extension.appDataManager
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.ItinerarySection
import com.cytadex.util.time.TimeUtils
import com.passportparking.mobile.transit.jta.R
import config.AppConfiguration
import converters2.AppConfigKeys
import com.cytadex.app.history.TripPlanHistory as HistorySyncManager
import app.itinerary.context.LatestItineraryResult
import logging.Logger2
import navigation.HistoryItemList
import util.PendingIntentUtils
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * A Worker responsible for scheduling and clearing the Resume-Trip notification.
 *
 * The worker reads the `action` value of its input data:
 * - `com.cytadex.resumetrip.notification_schedule`: picks the latest itinerary, or else the most recent trip plan
 *   from the history, and schedules an alarm that broadcasts the `com.cytadex.resumetrip.action.publish_notification`
 *   action to [ResumeTripBroadcastReceiver].
 * - `com.cytadex.resumetrip.notification_clear`: cancels the current alarm, dismisses the notification and clears
 *   the stored schedule.
 */
class ResumeTripNotificationWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    /**
     * Returns the time at which the notification should be published for this itinerary, or null when there is
     * no schedule time or the itinerary ends before the earliest allowed notification time.
     */
    fun Itinerary.computeScheduleTime(appConfig: AppConfiguration): Long? {
        // The input time is the base for the minimum delay; a missing value reads as -1, and so
        // does any negative value, so no notification is scheduled.
        val scheduleTime = inputData.getLong("scheduleTime", -1L)
        if (scheduleTime < 0) {
            return null
        }

        val minNotificationTime = TimeUnit.SECONDS.toMillis(
            appConfig[AppConfigKeys.RESUME_TRIP_NOTIFICATION_MIN_DELAY_SECONDS]
        ) + scheduleTime
        // Example: start 10:00 with a 600 s lead gives 09:50; if the minimum time is 09:30, 09:50
        // is used, and if it is 09:55, 09:55 is used.
        val beforeStartTime = startTime.time - TimeUnit.SECONDS.toMillis(
            appConfig[AppConfigKeys.RESUME_TRIP_NOTIFICATION_BEFORE_START_SECONDS]
        )
        val beforeEndTime = endTime.time - TimeUnit.SECONDS.toMillis(
            appConfig[AppConfigKeys.RESUME_TRIP_NOTIFICATION_BEFORE_END_SECONDS]
        )
        // When the pre-end point is not after the minimum time, even the delayed notification
        // would come too late in the trip, so nothing is scheduled.
        if (beforeEndTime <= minNotificationTime) {
            return null
        }

        // The result is never earlier than the minimum notification time and stays before the
        // pre-end point.
        return if (beforeStartTime >= minNotificationTime) beforeStartTime else minNotificationTime
    }

    override suspend fun doWork(): Result {
        return try {
            when (inputData.getString("action")) {
                "com.cytadex.resumetrip.notification_schedule" -> onScheduleNotification()
                "com.cytadex.resumetrip.notification_clear" -> clearNotification()
                else -> Result.failure()
            }
        } catch (ex: Throwable) {
            Logger2.error("ResumeTripNotificationWorker", ex, "Failed to perform worker task!")
            // Any exception, including a failed part load, ends as a failed result rather than
            // propagating out of the worker.
            Result.Failure()
        }
    }

    /**
     * Should schedule notification under the following cases:
     * - Notification is enabled at the app config level.
     * - User has notifications enabled.
     * - The last notification was published more than the configured debounce time ago.
     * - There is no other navigation in progress.
     */
    suspend fun shouldScheduleNotification(
        context: Context,
        appDataManager: AppDataManager,
        appConfig: AppConfiguration
    ): Boolean {
        // app config: notification enabled?
        if (!appConfig[AppConfigKeys.RESUME_TRIP_NOTIFICATION_ENABLED]) return false

        // User notification enabled?
        if (!notificationChannel.areNotificationsEnabled(context)) return false

        // history < debounce => do not schedule
        val debounce = TimeUnit.SECONDS.toMillis(appConfig[AppConfigKeys.RESUME_TRIP_NOTIFICATION_DEBOUNCE_SECONDS])
        // Before anything is published the stored time is -1, so the gap is larger than any
        // debounce and this check passes.
        val sinceLastNotificationPublishTime = System.currentTimeMillis() - lastPublishTimeKey.get(
            context.getPreferences()
        )
        if (sinceLastNotificationPublishTime <= debounce) {
            return false
        }

        // Other navigation in progress => do not schedule.
        val state = appDataManager.awaitPart<HistoryItemList>("NAVIGATION_STATE_STORE")
        // The store is loaded before reading so that active navigations reflect persisted state.
        state.load()
        if (!CollectionUtils2.isNullOrEmpty(state.activeNavigations)) {
            return false
        }

        return true
    }

    /**
     * Schedule of notification via AlarmManager.
     *
     * [onScheduleNotification] is called from [doWork].
     */
    suspend fun onScheduleNotification(): Result {
        Logger2.debug("ResumeTripNotificationWorker", "onScheduleNotification")

        val context = applicationContext
        val appDataManager = context.appDataManager
        val appConfig = appDataManager.awaitPart<AppConfiguration>("CONFIGURATION")
        if (!shouldScheduleNotification(context, appDataManager, appConfig)) {
            return Result.success()
        }

        // The latest itinerary is preferred when it has a valid schedule time.
        val latestItineraryController = appDataManager.awaitPart<LatestItineraryResult>("LATEST_ITINERARY_CONTROLLER")
        val latestItinerary = latestItineraryController.latestItem?.itinerary
        val latestItineraryScheduleTime = latestItinerary?.computeScheduleTime(appConfig)

        // Both checks are needed: an itinerary without a usable time falls through to the history
        // route.
        if (latestItinerary != null && latestItineraryScheduleTime != null) {
            val intent = Intent(applicationContext, ResumeTripBroadcastReceiver::class.java).apply {
                action = "com.cytadex.resumetrip.action.publish_notification"
                // The latest itinerary travels as an extra, while the history path sends only the
                // item id.
                putExtra("itinerary", latestItinerary)
                putExtra("destination", latestItinerary.lastLeg.destination.location)
            }

            return scheduleAlarm(latestItineraryScheduleTime, intent)
        }

        // Otherwise, use the suggested route of the most recent trip plan in the history:
        val historySyncManager = appDataManager.awaitPart<HistorySyncManager>("HISTORY")
        val historyItemScheduleTime =
            historySyncManager.historyItems.filterIsInstance<TripPlanHistoryItem>().maxByOrNull { it.creationTime }
        val historyItineraryScheduleTime = historyItemScheduleTime?.let { historyItem ->
            val routesSectionId = historyItem.itinerarySections
                .firstOrNull { it.type == ItinerarySection.Type.SUGGESTED_ROUTES }?.id
            // The suggested-routes section id is matched to itinerary metadata; with no such
            // section the id is null, so normally no itinerary matches.
            historyItem.itineraries.firstOrNull { it.metadata.sectionId == routesSectionId }
        }

        // A missing trip plan or route is not an error; the worker succeeds without scheduling.
        if (historyItemScheduleTime == null || historyItineraryScheduleTime == null) {
            return Result.success()
        }

        val historyItineraryNotificationTime = historyItineraryScheduleTime.computeScheduleTime(appConfig)

        if (historyItineraryNotificationTime == null) {
            return Result.success()
        }

        val intent = Intent(applicationContext, ResumeTripBroadcastReceiver::class.java).apply {
            action = "com.cytadex.resumetrip.action.publish_notification"
            putExtra("historyItemId", historyItemScheduleTime.id)
            putExtra(
                "destination",
                historyItineraryScheduleTime.lastLeg.destination.location
            )
        }

        return scheduleAlarm(historyItineraryNotificationTime, intent)
    }

    fun scheduleAlarm(time: Long, intent: Intent): Result {
        val alarmManager =
            applicationContext.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
                ?: return Result.failure()

        // A fresh id per alarm links the scheduled, deleted and published analytics events.
        val uuid = UUID.randomUUID().toString()

        intent.putExtra("alarmId", uuid)

        Logger2.debug(
            "ResumeTripNotificationWorker",
            "scheduleAlarm: alarmId=$uuid, scheduleTime=${TimeUtils.formatDateTime(time)}"
        )

        applicationContext.analyticsRecorder.sendEvents(
            applicationContext,
            AnalyticsFlowKey.PUSH_CLIENT, true,
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.PUSH_SCHEDULED).apply {
                put(AnalyticsAttributeKey.PUSH_ID, uuid)
                putBoolean(AnalyticsAttributeKey.SUCCESS, true)
            }.build()
        )

        val now = System.currentTimeMillis()
        // The schedule time stored here is the current time, not the alarm time; clearing compares
        // it to the last publish time.
        applicationContext.getPreferences().edit {
            lastScheduleAlarmIdKey.write(this, uuid)
            putLong(lastScheduleTimeKey.key, now)
        }

        // Request code 0 and this action match the clear path, so a new alarm replaces the pending
        // one and cancel can find it.
        val pendingIntent =
            PendingIntent.getBroadcast(
                applicationContext,
                0,
                intent,
                PendingIntentUtils.flags(PendingIntent.FLAG_UPDATE_CURRENT)
            )
        // RTC_WAKEUP with allow-while-idle lets the alarm fire during Doze at the given wall-clock
        // time.
        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent)

        return Result.success()
    }

    /**
     * Clears notification by:
     * - Cancel current alarm.
     * - Dismiss the notification from panel.
     * - Remove the last schedule alarm id and `lastScheduleTime` from Pref.
     */
    fun clearNotification(): Result {
        Logger2.debug("ResumeTripNotificationWorker", "onClearNotification")
        // If no schedule exists, do nothing, otherwise cancel.
        val lastScheduleAlarmId = lastScheduleAlarmIdKey.read(applicationContext.getPreferences())
        val lastScheduleTime = lastScheduleTimeKey.get(applicationContext.getPreferences())
        // A stored schedule time of -1 means no alarm was scheduled since the last clear.
        if (lastScheduleTime < 0) {
            return Result.success()
        }

        // Send push:delete analytics when the scheduled notification was not published yet
        val lastPublishTime = lastPublishTimeKey.get(applicationContext.getPreferences())
        // A schedule newer than the last publish means the alarm has not fired yet, so the push is
        // reported as deleted.
        if (lastScheduleTime > lastPublishTime) {
            applicationContext.analyticsRecorder.sendEvents(
                applicationContext,
                AnalyticsFlowKey.PUSH_CLIENT, true,
                AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.PUSH_DELETED).apply {
                    // A missing id is reported as the literal text "null".
                    put(AnalyticsAttributeKey.PUSH_ID, lastScheduleAlarmId ?: "null")
                }.build()
            )
        }

        // Cancel alarm
        val intent =
            Intent(applicationContext, ResumeTripBroadcastReceiver::class.java).setAction(
                "com.cytadex.resumetrip.action.publish_notification"
            )
        (applicationContext.getSystemService(Context.ALARM_SERVICE) as? AlarmManager)?.cancel(
            PendingIntent.getBroadcast(
                applicationContext,
                0,
                intent,
                PendingIntentUtils.flags(PendingIntent.FLAG_UPDATE_CURRENT)
            )
        )

        // Dismiss previous notification
        val notificationManager = NotificationManagerCompat.from(applicationContext)
        // The same notification id the receiver posts with must be used to dismiss it.
        notificationManager.cancel(R.id.resume_trip_notification)

        // Clear last schedule pref
        applicationContext.getPreferences().edit {
            // Removing both keys resets the schedule time to -1, so a repeat clear returns early.
            lastScheduleAlarmIdKey.remove(this)
            remove(lastScheduleTimeKey.key)
        }

        return Result.success()
    }
}
