/*
 * Drives one push end to end under Robolectric. The messaging service receives a RemoteMessage
 * built from a Bundle, and the badge count is checked. The notifications activity then lists the
 * message, and a click on its row must record the id as read and start the web view. The
 * assertions read BadgeCounter through both the service and the activity contexts.
 */
package com.cytadex.app.useraccount.notifications

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import badges.BadgeCounter
import com.cytadex.gcm.GcmListenerService
import com.cytadex.web.WebViewActivity
import com.google.firebase.messaging.RemoteMessage
import com.passportparking.mobile.transit.jta.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A push that the messaging service receives is kept: the notifications center lists it unread, and
 * a click marks it read (the home badge drops) and opens its URL in the web view.
 */
@RunWith(RobolectricTestRunner::class)
class UserNotificationsCenterActivityTest {

    @Test
    fun receivedPushIsListedAndOpenedOnClick() {
        val service = Robolectric.setupService(GcmListenerService::class.java)
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            // The Bundle entries become the message data: "id" is the value later expected in
            // readIds, and "url" is the extra that the web view intent must carry.
            putString("google.message_id", "m-1")
            putString("id", "push-7")
            putString("title", "Service change")
            putString("text", "Line 7 detours today")
            putString("url", "https://news.example/line7")
            putString("external", "true")
        }))
        assertEquals(1, BadgeCounter.get(service).count)

        val activity = Robolectric.buildActivity(UserNotificationsCenterActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // A RecyclerView creates child rows only after measure and layout. The unspecified measure
        // and a 1080 by 1920 layout give the row room, so getChildAt(0) returns it.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Service change", row.findViewById<TextView>(R.id.title).text.toString())
        // Here the badge view's enabled flag marks the row as unread; after the click, hasBadge is
        // checked instead.
        assertTrue("an unread row keeps its badge on", row.findViewById<android.view.View>(R.id.badge).isEnabled)

        row.performClick()
        // Idling the main looper runs the work the click posted, so the read mark and the started
        // activity exist before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(BadgeCounter.get(activity).readIds.contains("push-7"))
        assertFalse(BadgeCounter.get(activity).hasBadge())
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        assertEquals("https://news.example/line7", opened.getStringExtra("url"))
    }
}
