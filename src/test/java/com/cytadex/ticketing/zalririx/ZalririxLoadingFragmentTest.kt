package com.cytadex.ticketing.zalririx

import android.os.Bundle
import android.widget.TextView
import app.resources7.StringIds
import app.resources7.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The check-in screens' loading screen, given its title and message as the host gives them: the
 * sync state's loading screen has none (0 for both), a check-out's has its strings.
 */
@RunWith(RobolectricTestRunner::class)
class ZalririxLoadingFragmentTest {

    private fun show(title: Int, message: Int): ZalririxLoadingFragment {
        return CheckInHost.onHomeScreen().show(ZalririxLoadingFragment().apply {
            arguments = Bundle(2).apply { putInt(ZalririxLoadingFragment.ARG_TITLE, title); putInt(ZalririxLoadingFragment.ARG_MESSAGE, message) }
        })
    }

    @Test
    fun theSyncLoadingScreenWithNoTitleOrMessageShowsNoText() {
        val view = show(0, 0).requireView()

        assertEquals("", view.findViewById<TextView>(ViewIds.title).text.toString())
        assertEquals("", view.findViewById<TextView>(ViewIds.message).text.toString())
    }

    @Test
    fun aLoadingScreenShowsItsTitleAndMessage() {
        val view = show(StringIds.trip_summary_end_purchase_title, StringIds.trip_summary_end_purchase_message).requireView()

        assertEquals("Trip summary end purchase title", view.findViewById<TextView>(ViewIds.title).text.toString())
        assertEquals("Trip summary end purchase message", view.findViewById<TextView>(ViewIds.message).text.toString())
    }
}
