/*
 * Checks that the be-out screen, shown in the check-in host with a "timerEnd" argument 90 seconds
 * ahead, counts that span down as minutes and seconds, keeps both journey buttons enabled and
 * reports only its impression event.
 */
package com.cytadex.ticketing.zalririx.beout

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import app.resources7.ViewIds
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.ticketing.zalririx.CheckInHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The be-out screen as the check-in host shows it for a be-out state: its end time as "timerEnd". */
@RunWith(RobolectricTestRunner::class)
class ZalririxBeOutFragmentTest {

    @Test
    fun theBeOutScreenCountsDownToTheStatesEndTime() {
        val host = CheckInHost.onHomeScreen()
        val view = host.show(ZalririxBeOutFragment().apply {
            // The end is set from the wall clock, so 90_000 ms ahead is 1 minute 30 seconds, shown
            // as "01:30".
            arguments = Bundle(1).apply { putLong("timerEnd", System.currentTimeMillis() + 90_000) }
        }).requireView()

        assertEquals("01:30", view.findViewById<TextView>(ViewIds.count_down_timer).text.toString())
        assertTrue(view.findViewById<Button>(ViewIds.stop_journey_button).isEnabled)
        assertTrue(view.findViewById<Button>(ViewIds.continue_traveling_button).isEnabled)
        // Exactly one event, the impression, must be recorded once the view exists; any other
        // event makes the lists differ.
        assertEquals(listOf("zalririx_be_out_screen_impression"), host.events.map { it.attributes[AnalyticsAttributeKey.TYPE] })
    }
}
