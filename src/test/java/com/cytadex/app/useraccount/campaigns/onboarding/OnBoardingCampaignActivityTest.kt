/*
 * Tests the onboarding campaign activity opened with OnBoardingCampaignScreenInfo under
 * "screen_info". The screen fills title and subtitle and hides the secondary action when none is
 * given. Showing it adds one to the ON_BOARDING_CAMPAIGN counter in the events preferences. Its
 * action starts an ACTION_VIEW intent for the link and finishes the screen.
 */
package com.cytadex.app.useraccount.campaigns.onboarding

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.cytadex.app.tracking.TrackingEvent
import com.passportparking.mobile.transit.jta.R
import events.conditions.EventsTrackerStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The onboarding campaign screen shows its screen info; its action opens the action's link, closes
 * the screen, and the screen's showing is counted.
 */
@RunWith(RobolectricTestRunner::class)
class OnBoardingCampaignActivityTest {

    @Test
    fun showsTheCampaignAndItsActionOpensTheLink() {
        val app = RuntimeEnvironment.getApplication()
        // The last argument is null, and with it the secondary action is GONE.
        val info = OnBoardingCampaignScreenInfo(null, "Welcome", "Plan your first trip",
            OnBoardingCampaignScreenInfo.Action("Start", OnBoardingCampaignScreenInfo.Link(Uri.parse("https://example.org/start"))), null)
        val intent = Intent(app, OnBoardingCampaignActivity::class.java).putExtra("screen_info", info)
        val screen = Robolectric.buildActivity(OnBoardingCampaignActivity::class.java, intent).setup().get()

        assertEquals("Welcome", screen.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Plan your first trip", screen.findViewById<TextView>(R.id.subtitle).text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.secondary_action).visibility)
        val prefs = EventsTrackerStore.getEventsPrefs(app)
        // A fresh test app starts with no count (default 0), so one showing gives 1.
        assertEquals(1, prefs.getInt(TrackingEvent.ON_BOARDING_CAMPAIGN.prefsKey, 0))

        screen.findViewById<View>(R.id.action).performClick()
        // The link is started through the application, so the intent is read from the
        // application's shadow.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://example.org/start"), opened.data)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun closesWithoutScreenInfo() {
        // No intent extras, so there is no screen info and the screen finishes.
        val screen = Robolectric.buildActivity(OnBoardingCampaignActivity::class.java).setup().get()
        assertTrue(screen.isFinishing)
    }
}
