/*
 * Sends ACTION_PUBLISH_NOTIFICATION broadcasts to ResumeTripBroadcastReceiver and inspects the
 * notification it posts, through Robolectric's NotificationManager shadow. The posted content
 * intent is read back as the ResumeTripActivity intent it wraps, and that intent's targetIntent
 * extra names the screen a tap opens. A history item id leads to the trip plan history screen and
 * an itinerary extra to the itinerary screen. The receiver also stores
 * last_notification_publish_time in the resume-trip preferences; when notifications are off, that
 * value is never written and reads back as the -1 default.
 */
package com.cytadex.app.resumetrip

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import com.cytadex.app.itinerary2.ItineraryActivity2
import com.cytadex.app.resumetrip.ResumeTripPreferences.getPreferences
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.ItineraryMetadata
import com.cytadex.itinerary.model.leg.WalkLeg
import com.cytadex.transit.LocationDescriptor
import com.cytadex.util.time.Time
import com.cytadex.feature.tripplan.history.HistoryTripPlanActivity
import com.passportparking.mobile.transit.jta.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The alarm's broadcast posts the resume-trip notification: a recent trip's tap opens the kept trip plan, a
 * started itinerary's the itinerary.
 */
@RunWith(RobolectricTestRunner::class)
class ResumeTripBroadcastReceiverTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Publishes for a recent trip: a history item id and a destination, with no itinerary. Idling
     * the looper lets the broadcast be delivered and handled before the test reads the result.
     */
    private fun publish() {
        app.sendBroadcast(
            Intent(app, ResumeTripBroadcastReceiver::class.java)
                .setAction(ResumeTripBroadcastReceiver.ACTION_PUBLISH_NOTIFICATION)
                .putExtra("alarmId", "alarm-1")
                .putExtra("historyItemId", "plan-7")
                .putExtra("destination", "Central Station")
        )
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aRecentTripIsPublishedAndItsTapOpensTheKeptTripPlan() {
        publish()

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java))
            .getNotification(R.id.resume_trip_notification)
        assertNotNull(posted)
        // The text is the suggested-trip string with the destination filled in.
        assertEquals(
            app.getString(R.string.resume_suggested_push_ios, "Central Station"),
            posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        )
        // savedIntent is the intent the content PendingIntent was created from.
        val trampoline = shadowOf(posted.contentIntent).savedIntent
        assertEquals(ResumeTripActivity::class.java.name, trampoline.component!!.className)
        // RECENT_TRIP, since this broadcast had a history item id and no itinerary.
        assertEquals("RECENT_TRIP", trampoline.getStringExtra("type"))
        val target = trampoline.getParcelableExtra("targetIntent", Intent::class.java)!!
        assertEquals(HistoryTripPlanActivity::class.java.name, target.component!!.className)
        assertEquals("plan-7", target.getStringExtra("historyTripPlanId"))
        // A positive time shows the publish was recorded.
        assertTrue(app.getPreferences().getLong("last_notification_publish_time", -1L) > 0)
    }

    @Test
    fun nothingIsPublishedWhileTheUserHasNotificationsOff() {
        // Turns notifications off before publishing; the receiver must then post nothing and
        // record no publish time.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        publish()

        assertNull(shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(R.id.resume_trip_notification))
        assertEquals(-1L, app.getPreferences().getLong("last_notification_publish_time", -1L))
    }

    @Test
    fun aStartedItineraryIsPublishedAsActiveAndOpensTheItinerary() {
        val place = LocationDescriptor.fromCoordinates(LatLonE6.fromDegrees(32.0853, 34.7818))
        // One walk leg of one minute, from and to the same place.
        val walk = WalkLeg(Time(0L), Time(60_000L), place, place, Polylon(listOf(place.latLng, place.latLng), true), null, null, emptyList(), 0)
        val itinerary = Itinerary("it-1", ItineraryMetadata(null, null, 0, null, null, false, false, false, false, null, null, null), listOf(walk))
        // An itinerary extra in place of a history item id selects the started-trip text and the
        // itinerary target.
        app.sendBroadcast(
            Intent(app, ResumeTripBroadcastReceiver::class.java)
                .setAction(ResumeTripBroadcastReceiver.ACTION_PUBLISH_NOTIFICATION)
                .putExtra("alarmId", "alarm-2")
                .putExtra("itinerary", itinerary)
                .putExtra("destination", "Harbour")
        )
        shadowOf(Looper.getMainLooper()).idle()

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java))
            .getNotification(R.id.resume_trip_notification)
        assertEquals(app.getString(R.string.resume_started_push_ios, "Harbour"), posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val trampoline = shadowOf(posted.contentIntent).savedIntent
        assertEquals("ACTIVE_ITINERARY", trampoline.getStringExtra("type"))
        val target = trampoline.getParcelableExtra("targetIntent", Intent::class.java)!!
        assertEquals(ItineraryActivity2::class.java.name, target.component!!.className)
    }
}
