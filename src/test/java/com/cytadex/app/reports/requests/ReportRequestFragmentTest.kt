/*
 * Checks the calls the report request fragment makes on its host. The fragment is added with
 * report data in its arguments and then given null data, and the host must have been told once
 * that sending began. The main looper is idled after each step so posted work runs before the
 * check.
 */
package com.cytadex.app.reports.requests

import android.os.Bundle
import android.os.Looper
import com.cytadex.app.CytadexAppActivity
import com.cytadex.app.reports.service.CreateReportRequestData
import com.cytadex.app.reports.service.ReportEntityType
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.metro.ReportCategoryType
import com.cytadex.network.model.ServerId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The report request fragment, given the report the user is about to send, tells its host that the
 * report is being sent, once.
 */
@RunWith(RobolectricTestRunner::class)
class ReportRequestFragmentTest {

    /**
     * Host activity that records each sending flag passed to onSubmitStateChanged, in call order.
     */
    class Host : CytadexAppActivity(), ReportRequestFragment.ReportSubmitListener {
        val states = mutableListOf<Boolean>()
        override fun onSubmitStateChanged(sending: Boolean) {
            states += sending
        }
    }

    @Test
    fun theHostIsToldOnceThatTheReportIsBeingSent() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = ReportRequestFragment().apply {
            arguments = Bundle().apply {
                // The argument key under which the fragment finds its report data.
                putParcelable("reportRequestDataExtra", CreateReportRequestData(ReportEntityType.LINE, ServerId(7),
                    LatLonE6(32_000_000, 34_800_000), ReportCategoryType.LINE_LATE_DELAY, "Late", null, null))
            }
        }

        host.supportFragmentManager.beginTransaction().add(fragment, "report").commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // Null data arriving after the send has started must not cause another state change.
        fragment.setRequestData(null)
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one call with true: no later false and no repeat.
        assertEquals(listOf(true), host.states)
    }
}
