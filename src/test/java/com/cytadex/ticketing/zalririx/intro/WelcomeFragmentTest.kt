/*
 * Checks the welcome screen in the check-in host: it reports a content-shown impression, shows its
 * continue button with the swipe call-to-action text, and on click reports "lets_swipe_clicked"
 * and stores the intro as finished in the ticketing preferences. The ticketing manager is a
 * process-wide singleton, so the test creates it with init on this test's application and clears
 * it again afterwards.
 */
package com.cytadex.ticketing.zalririx.intro

import android.content.Context
import android.view.View
import android.widget.Button
import app.resources7.ViewIds
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.ticketing.zalririx.CheckInHost
import com.cytadex.ticketing.zalririx.ZalririxTicketingManager
import com.passportparking.mobile.transit.jta.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The check-in screens' welcome screen (the intro state's), in the check-in host. */
@RunWith(RobolectricTestRunner::class)
class WelcomeFragmentTest {

    @After
    fun tearDown() {
        // Cleared so that a later test builds its own manager instead of reusing this one.
        ZalririxTicketingManager.instance = null
    }

    /** The screen reports its impression; its continue button, with its text, finishes the intro for good (stored). */
    @Test
    fun theContinueFinishesTheIntro() {
        val application = RuntimeEnvironment.getApplication()
        // Reset before init so that a manager left over from an earlier test is not reused.
        ZalririxTicketingManager.instance = null
        ZalririxTicketingManager.init(application)
        val host = CheckInHost.onHomeScreen()
        val view = host.show(WelcomeFragment()).requireView()
        // The event list goes into the failure message, so a missing impression shows what was
        // recorded instead.
        assertTrue(host.events.toString(), host.events.any {
            it.key == AnalyticsEventKey.CONTENT_SHOWN && it.attributes[AnalyticsAttributeKey.TYPE] == "welcome_screen_impression"
        })
        assertEquals(View.VISIBLE, view.findViewById<View>(ViewIds.button_container).visibility)
        val button = view.findViewById<Button>(ViewIds.continue_button)
        assertEquals(application.getString(R.string.zalririx_onboarding_swipe_cta), button.text.toString())

        button.performClick()

        assertTrue(host.events.any { it.attributes[AnalyticsAttributeKey.TYPE] == "lets_swipe_clicked" })
        // The flag is read from the preferences file itself, so the click must have stored it, not
        // just changed state in memory.
        val stored = application.getSharedPreferences("ZALRIRIX_TICKETING_PREFERENCES", Context.MODE_PRIVATE)
        assertTrue(stored.getBoolean("IS_INTRO_FINISHED", false))
    }
}
