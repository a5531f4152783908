package com.cytadex.app.tod.bookingflow

import android.content.Intent
import android.net.Uri
import com.cytadex.map.MapFragment
import com.passportparking.mobile.transit.jta.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The booking order screen, opened with a provider and a taxi provider (as extras or as a link's
 * "pi" and "ti"), holds that order; without both it closes.
 */
@RunWith(RobolectricTestRunner::class)
class TodBookingOrderActivityTest {

    private fun open(intent: Intent): TodBookingOrderActivity =
        Robolectric.buildActivity(TodBookingOrderActivity::class.java, intent).setup().get()

    private fun intent() = Intent(RuntimeEnvironment.getApplication(), TodBookingOrderActivity::class.java)

    @Test
    fun theScreenHoldsTheOrderItIsOpenedFor() {
        val screen = open(intent().putExtra("providerId", "tod-1").putExtra("taxiProviderId", "5"))
        // No provider of the configuration gives a timeout: the order does not expire.
        assertEquals(TodBookingOrderViewModel.OrderInformation("tod-1", "5", -1L, null, null), screen.viewModel.orderInformation.value)
        assertFalse(screen.isFinishing)
        // The map banner sits over the map.
        val map = screen.supportFragmentManager.findFragmentById(R.id.map_fragment) as MapFragment
        assertTrue(screen.mapController!!.banner.parent === map.getOverlaysParent())

        val linked = open(intent().setData(Uri.parse("app://tod?pi=tod-2&ti=7")))
        assertEquals("tod-2", linked.viewModel.orderInformation.value?.providerId)
        assertEquals("7", linked.viewModel.orderInformation.value?.taxiProviderId)
    }

    @Test
    fun withoutBothProvidersTheScreenCloses() {
        assertTrue(open(intent().putExtra("providerId", "tod-1")).isFinishing)
    }
}
