package com.cytadex.ticketing.zalririx.intro

import android.view.View
import android.widget.Button
import app.resources7.ViewIds
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.ticketing.zalririx.CheckInHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The check-in screens' welcome screen (the intro state's), in the check-in host. */
@RunWith(RobolectricTestRunner::class)
class WelcomeFragmentTest {

    @Test
    fun theWelcomeScreenShowsItsContinueButtonAndReportsItsImpression() {
        val host = CheckInHost.onHomeScreen()
        val view = host.show(WelcomeFragment()).requireView()

        val container = view.findViewById<View>(ViewIds.button_container)
        assertEquals(View.VISIBLE, container.visibility)
        assertTrue(container.findViewById<Button>(ViewIds.continue_button).hasOnClickListeners())
        assertTrue(host.events.toString(), host.events.any {
            it.key == AnalyticsEventKey.CONTENT_SHOWN && it.attributes[AnalyticsAttributeKey.TYPE] == "welcome_screen_impression"
        })
    }
}
