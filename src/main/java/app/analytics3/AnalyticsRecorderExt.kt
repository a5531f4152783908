@file:JvmName("AnalyticsRecorderExt")

package app.analytics3

import android.content.Context
import com.cytadex.analytics.AnalyticsFlowKey

/**
 * [AnalyticsRecorder.sendEvents] as Kotlin callers call it, on the app's recorder instance (Kotlin
 * reaches a Java static only through the class).
 */
fun AnalyticsRecorder.sendEvents(
    context: Context,
    flowKey: AnalyticsFlowKey,
    immediateSubmission: Boolean,
    vararg analyticsEvents: AnalyticsEvent,
) = AnalyticsRecorder.sendEvents(context, flowKey, immediateSubmission, *analyticsEvents)
