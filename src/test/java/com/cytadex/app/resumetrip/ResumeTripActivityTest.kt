/*
 * Opens ResumeTripActivity with the extras the resume-trip notification carries, then checks what
 * it logs and that it finishes. With a target intent, a PUSH_CLICKED event carrying the alarm id
 * and notification type is stored by the app's Kinesis client. Without one, no records directory
 * is written.
 */
package com.cytadex.app.resumetrip

import android.content.Intent
import android.os.Looper
import app.analytics2.ScreenAnalyticsSessionTest
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.CytadexAppApplication
import com.cytadex.web.WebViewActivity
import com.telmezo.cytadex.protocol.kinesis.MVAnalyticsAttributeKey
import com.telmezo.cytadex.protocol.kinesis.MVAnalyticsEventKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ResumeTripActivityTest {

    private val application = RuntimeEnvironment.getApplication() as CytadexAppApplication

    /**
     * The directory where the app's Kinesis client stores records, read through the generated
     * component so it belongs to the same client the activity logs through.
     */
    private val storage: File
        get() = (application.generatedComponent() as AppComponentImpl).kinesisClient.storageDirectory

    /** The notification's intent, built as ResumeTripBroadcastReceiver builds it. */
    private fun notificationIntent(target: Intent?) = Intent(application, ResumeTripActivity::class.java).apply {
        // The alarm id and type that the logged event's PUSH_ID and PUSH_TOPIC must match.
        putExtra(ResumeTripActivity.INTENT_EXTRA_ALARM_ID, "alarm-7")
        putExtra(ResumeTripActivity.INTENT_EXTRA_NOTIFICATION_TYPE, "resume_trip")
        if (target != null) putExtra(ResumeTripActivity.INTENT_EXTRA_TARGET_INTENT, target)
    }

    @Test
    fun aTapWithItsTargetLogsThePushClickAndCloses() {
        val target = Intent(application, WebViewActivity::class.java)
        val activity = Robolectric.buildActivity(ResumeTripActivity::class.java, notificationIntent(target)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The target extra is read back as an intent, so the click is logged with the alarm and type.
        val events = ScreenAnalyticsSessionTest().awaitStoredRecord(storage, "PUSH_CLIENT")
        assertEquals(listOf(MVAnalyticsEventKey.PUSH_CLICKED), events.map { it.first })
        assertEquals("alarm-7", events[0].second[MVAnalyticsAttributeKey.PUSH_ID])
        assertEquals("resume_trip", events[0].second[MVAnalyticsAttributeKey.PUSH_TOPIC])
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutATargetNothingIsLoggedAndTheTrampolineCloses() {
        val activity = Robolectric.buildActivity(ResumeTripActivity::class.java, notificationIntent(null)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // No records directory at all means nothing was stored.
        assertFalse(File(storage, "records").exists())
        assertTrue(activity.isFinishing)
    }
}
