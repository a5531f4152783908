/*
 * Feeds BeOutTransition values straight to handleTransition and reads the effects in two places.
 * One is the beOutState flow of the ZalririxManager built on the application; the other is the
 * notifications posted under the "Zalririx" tag, as the shadow NotificationManager keeps them. A
 * Scheduled transition must turn the planned state into ZalririxBeOutState.Planned, carrying the
 * same instant and abort callback. A Performed transition must set it back to NotPlanned.
 */
package com.cytadex.zalririx

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.beout.BeOutState
import com.zalririx.sdk.api.services.beout.BeOutTransition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The SDK's be-out transitions as the bridge's listener takes them: the planned be-out is kept for
 * the connection state, and the user is told in a notification that opens the app's journey screen
 * through the app's own deep link.
 */
@RunWith(RobolectricTestRunner::class)
class ZalririxBeOutListenerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = ZalririxManager(app)
    private val listener = ZalririxBeOutListener(manager)
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Test
    fun aScheduledBeOutIsKeptAndAnnouncedWithTheMinutesLeftThenItsPerformanceIsAnnounced() {
        // The instant is five and a half minutes ahead, and the message must carry 5, so the
        // minutes left are rounded down. The extra 30 seconds keep the count at 5 even if a few
        // milliseconds pass before the listener runs.
        val at = System.currentTimeMillis() + 5 * 60_000 + 30_000
        val abort = {}
        listener.handleTransition(BeOutTransition.Scheduled(BeOutState.Planned(Instant.ofEpochMilli(at), abort)))

        val planned = manager.beOutState.value as ZalririxBeOutState.Planned
        assertEquals(at, planned.at)
        // assertSame shows the abort lambda itself is passed on, not a wrapper around it.
        assertSame(abort, planned.abort)
        val scheduled = notifications.getNotification("Zalririx", R.id.zalririx_scheduled_notification)
        assertEquals(app.getString(R.string.zalririx_gps_be_out_detected_push_android_title),
            scheduled.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals(app.getString(R.string.zalririx_gps_be_out_detected_push_android_message, 5L),
            scheduled.extras.getString(NotificationCompat.EXTRA_TEXT))
        val opens = shadowOf(scheduled.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, opens.action)
        assertEquals(Uri.parse("mytransitco://zalririx"), opens.data)

        listener.handleTransition(BeOutTransition.Performed(BeOutState.NotPlanned))

        assertEquals(ZalririxBeOutState.NotPlanned, manager.beOutState.value)
        val performed = notifications.getNotification("Zalririx", R.id.zalririx_preformed_notification)
        assertEquals(app.getString(R.string.zalririx_gps_be_out_preformed_push_android_title),
            performed.extras.getString(NotificationCompat.EXTRA_TITLE))
    }
}
