/*
 * Receives two broadcasts: one that publishes a resume-trip notification and one sent back when
 * that notification is swiped away. Publishing builds the notification from an Itinerary extra or,
 * failing that, a history item id. It then posts the notification under a fixed id, stores the
 * publish time in ResumeTripPreferences and sends a push-received event. The companion factories
 * wire the notification. Its tap goes through ResumeTripActivity, which records the click before
 * opening the real screen, and its deletion comes back here as a dismiss broadcast. Both carry the
 * alarm id and type under the extra keys that ResumeTripActivity defines.
 */
package com.cytadex.app.resumetrip

import app.analytics3.AnalyticsEvent
import app.analytics3.sendEvents
import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.feature.tripplan.history.HistoryTripPlanActivity
import com.cytadex.app.itinerary2.ItineraryActivity2
import com.cytadex.commons.extension.getExtra
import com.cytadex.extension.analyticsRecorder
import com.cytadex.itinerary.model.Itinerary
import com.passportparking.mobile.transit.jta.R
import logging.Logger2
import androidx.appcompat.view.ContextThemeWrapper as ThemedContext
import util.PendingIntentUtils
import app.util.ThemeAttrUtils

class ResumeTripBroadcastReceiver : BroadcastReceiver() {

    companion object {
        const val ACTION_PUBLISH_NOTIFICATION = "com.cytadex.resumetrip.action.publish_notification"
        const val ACTION_DISMISS_NOTIFICATION = "com.cytadex.resumetrip.action.notification_dismissed"

        /**
         * The real destination travels as an extra so that ResumeTripActivity can log the click
         * first. PendingIntent matching ignores extras, so with a fixed request code and
         * FLAG_UPDATE_CURRENT each call rewrites the extras of the one existing PendingIntent
         * instead of creating a new one.
         */
        @JvmStatic
        fun createActivityPendingIntent(context: Context, alarmId: String, notificationType: String, targetIntent: Intent): PendingIntent = PendingIntent.getActivity(
            context, ResumeTripActivity.DEFAULT_REQUEST_CODE,
            Intent(context, ResumeTripActivity::class.java).apply {
                putExtra(ResumeTripActivity.INTENT_EXTRA_ALARM_ID, alarmId)
                putExtra(ResumeTripActivity.INTENT_EXTRA_NOTIFICATION_TYPE, notificationType)
                putExtra(ResumeTripActivity.INTENT_EXTRA_TARGET_INTENT, targetIntent)
            },
            PendingIntentUtils.flags(PendingIntent.FLAG_UPDATE_CURRENT)
        )

        /**
         * This shares the request code with the activity PendingIntent, but a broadcast
         * PendingIntent and an activity PendingIntent are kept apart by type, so the two never
         * replace each other.
         */
        @JvmStatic
        fun createDismissPendingIntent(context: Context, alarmId: String, notificationType: String): PendingIntent = PendingIntent.getBroadcast(
            context, ResumeTripActivity.DEFAULT_REQUEST_CODE,
            Intent(context, ResumeTripBroadcastReceiver::class.java)
                .setAction(ACTION_DISMISS_NOTIFICATION)
                .putExtra(ResumeTripActivity.INTENT_EXTRA_ALARM_ID, alarmId)
                .putExtra(ResumeTripActivity.INTENT_EXTRA_NOTIFICATION_TYPE, notificationType),
            PendingIntentUtils.flags(PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with no action are ignored.
        val action = intent.action ?: return
        val notificationChannel = ResumeTripPreferences.notificationChannel
        // The channel state is checked for every action but only gates publishing, so dismissals
        // are recorded even when notifications are off.
        val notificationsEnabled = notificationChannel.areNotificationsEnabled(context)
        Logger2.log("ResumeTripBroadcastReceiver", "onReceive: action=$action, areNotificationsEnabled=$notificationsEnabled, extras=${intent.extras}")

        when (action) {
            // This is triggered by the delete intent from createDismissPendingIntent, so the
            // extras mirror what that factory put in.
            ACTION_DISMISS_NOTIFICATION -> context.analyticsRecorder.sendEvents(
                context, AnalyticsFlowKey.PUSH_CLIENT, true,
                AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.PUSH_DISMISSED)
                    .apply {
                        put(AnalyticsAttributeKey.PUSH_ID, intent.getStringExtra(ResumeTripActivity.INTENT_EXTRA_ALARM_ID) ?: "null")
                        put(AnalyticsAttributeKey.PUSH_TOPIC, intent.getStringExtra(ResumeTripActivity.INTENT_EXTRA_NOTIFICATION_TYPE) ?: "null")
                    }
                    .build()
            )
            // With notifications disabled, publishing does nothing: no notification, no stored
            // timestamp and no analytics.
            ACTION_PUBLISH_NOTIFICATION -> if (notificationsEnabled) {
                val alarmId = intent.getStringExtra(ResumeTripActivity.INTENT_EXTRA_ALARM_ID) ?: "null"
                // An Itinerary extra takes precedence. The history-item branch after the elvis
                // runs only when this extra is absent.
                val itinerary = intent.getExtra<Itinerary>("itinerary", Itinerary::class.java)
                val notificationInfo: Pair<String, Notification>? = itinerary?.let { i: Itinerary ->
                    val destination = intent.getStringExtra("destination") ?: ""
                    // Compares the current time with the trip start. For example, with a start at
                    // 9:00, an alarm at 9:05 gives the started text with the destination and type
                    // ACTIVE_ITINERARY, while one at 8:50 gives the generic text and type
                    // ITINERARY.
                    val described: Boolean = System.currentTimeMillis() >= i.startTime.getTimeMillis()
                    val contentText = when {
                        described -> context.getString(R.string.resume_started_push_ios, *arrayOf(destination))
                        else -> context.getString(R.string.resume_itinerary_push_ios)
                    }
                    val notificationType = if (described) "ACTIVE_ITINERARY" else "ITINERARY"
                    val contentIntent: PendingIntent = createActivityPendingIntent(
                        context, alarmId, notificationType,
                        ItineraryActivity2.ItineraryIntentFactory.createSimpleIntent(context, i)
                    )
                    val dismissIntent: PendingIntent = createDismissPendingIntent(context, alarmId, notificationType)
                    // Wrapping the context in CytadexTheme lets colorSecondary resolve from the
                    // app theme even though a receiver's context carries no activity theme.
                    val tmp_themedContext: Context = ThemedContext(context, R.style.CytadexTheme)
                    val color: Int = ThemeAttrUtils.resolveTypedValue(tmp_themedContext, R.attr.colorSecondary).data

                    // Auto-cancel removes the notification on tap. Only-alert-once keeps a re-post
                    // under the same id from alerting again. The delete intent reports swipe-away
                    // dismissals.
                    notificationChannel.build(tmp_themedContext).apply {
                        setSmallIcon(R.drawable.notification_icon)
                        setColor(color)
                        setContentText(contentText)
                        setAutoCancel(true)
                        setOnlyAlertOnce(true)
                        setContentIntent(contentIntent)
                        setDefaults(NotificationCompat.DEFAULT_ALL)
                        setDeleteIntent(dismissIntent)
                    }.build().let { n: Notification ->
                        notificationType to n
                    }
                } ?: intent.getStringExtra("historyItemId")?.let { historyItemId: String ->
                    val destination = intent.getStringExtra("destination")
                    // This fallback is used only when no Itinerary extra was sent. If
                    // historyItemId is also missing, notificationInfo stays null.
                    val contentText = context.getString(R.string.resume_suggested_push_ios, destination ?: "")
                    val contentIntent: PendingIntent = createActivityPendingIntent(
                        context, alarmId, "RECENT_TRIP",
                        HistoryTripPlanActivity.createStartIntent(context, historyItemId)
                    )
                    val dismissIntent: PendingIntent = createDismissPendingIntent(context, alarmId, "RECENT_TRIP")
                    val tmp_themedContext: Context = ThemedContext(context, R.style.CytadexTheme)
                    val color: Int = ThemeAttrUtils.resolveTypedValue(tmp_themedContext, R.attr.colorSecondary).data

                    notificationChannel.build(tmp_themedContext).apply {
                        setSmallIcon(R.drawable.notification_icon)
                        setColor(color)
                        setContentText(contentText)
                        setAutoCancel(true)
                        setOnlyAlertOnce(true)
                        setContentIntent(contentIntent)
                        setDefaults(NotificationCompat.DEFAULT_ALL)
                        setDeleteIntent(dismissIntent)
                    }.build().let { n: Notification ->
                        "RECENT_TRIP" to n
                    }
                }

                // The log is written even when nothing will be posted.
                Logger2.log("ResumeTripBroadcastReceiver", "publishNotification: alarmId=$alarmId, notificationInfo=$notificationInfo")
                // Posting under the fixed id R.id.resume_trip_notification replaces any earlier
                // resume-trip notification instead of stacking a second one. The timestamp and the
                // received event follow only a successful build.
                notificationInfo?.let { (type, notification): Pair<String, Notification> ->
                    NotificationManagerCompat.from(context).notify(R.id.resume_trip_notification, notification)
                    ResumeTripPreferences.lastPublishTimeKey.set(ResumeTripPreferences.run { context.getPreferences() }, System.currentTimeMillis())
                    context.analyticsRecorder.sendEvents(
                        context, AnalyticsFlowKey.PUSH_CLIENT, true, AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.PUSH_RECEIVED)
                            .apply {
                                put(AnalyticsAttributeKey.PUSH_ID, alarmId)
                                // The type is ACTIVE_ITINERARY, ITINERARY or RECENT_TRIP, the same
                                // value put into the tap and delete PendingIntents. The received,
                                // clicked and dismissed events therefore share one topic.
                                put(AnalyticsAttributeKey.PUSH_TOPIC, type)
                            }
                            .build()
                    )
                }
            }
            else -> {}
        }
    }
}
