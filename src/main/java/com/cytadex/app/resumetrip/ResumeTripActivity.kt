/*
 * Acts as an invisible trampoline opened from a resume-trip notification tap. It reads the alarm
 * id, the notification type and a wrapped target Intent, which ResumeTripBroadcastReceiver put
 * into the launching PendingIntent. When a target is present, it sends a push-clicked analytics
 * event and starts the target with the main screen beneath it. On every path it then finishes
 * itself without a transition animation.
 */
package com.cytadex.app.resumetrip

import app.analytics3.AnalyticsEvent
import app.analytics3.sendEvents
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.app.util.IntentUtils
import com.cytadex.commons.extension.getExtra as getTypedExtra
import com.cytadex.extension.analyticsRecorder

class ResumeTripActivity : AppCompatActivity() {

    companion object {
        /**
         * ResumeTripBroadcastReceiver uses this request code for both its activity and its
         * broadcast PendingIntent.
         */
        const val DEFAULT_REQUEST_CODE = 0

        /**
         * These keys are written by ResumeTripBroadcastReceiver when it builds its PendingIntents,
         * and are read here and in its dismiss branch.
         */
        internal const val INTENT_EXTRA_ALARM_ID = "alarmId"
        internal const val INTENT_EXTRA_NOTIFICATION_TYPE = "type"
        internal const val INTENT_EXTRA_TARGET_INTENT = "targetIntent"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes the literal text "null", so the analytics attribute always gets
        // a value.
        val alarmId = intent.getStringExtra(INTENT_EXTRA_ALARM_ID) ?: "null"
        val notificationType = intent.getStringExtra(INTENT_EXTRA_NOTIFICATION_TYPE) ?: "null"
        val targetIntent = intent.getTypedExtra(INTENT_EXTRA_TARGET_INTENT, Intent::class.java)
        // Without a target Intent, nothing is launched or recorded and the activity just closes.
        if (targetIntent != null) {
            analyticsRecorder.sendEvents(
                this, AnalyticsFlowKey.PUSH_CLIENT, true, AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.PUSH_CLICKED)
                    .apply {
                        put(AnalyticsAttributeKey.PUSH_ID, alarmId)
                        put(AnalyticsAttributeKey.PUSH_TOPIC, notificationType)
                    }
                    .build()
            )

            // The main screen sits below the target so that back navigation lands there
            TaskStackBuilder.create(this)
                .addNextIntent(IntentUtils.getMainActivityIntent(this))
                .addNextIntent(targetIntent)
                .startActivities()
        }
        // This runs on every path; the zero animations keep the trampoline from flashing on
        // screen.
        finish()
        overridePendingTransition(0, 0)
    }
}
