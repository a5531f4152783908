/*
 * Drives the booking order activity under Robolectric, one test per behaviour: the order the
 * screen holds, its closing without both ids, and the step flow that ends in the order screen.
 * open builds the activity from the intent made by intent(), so each test controls only the extras
 * or the link data it adds. The step test looks up each step fragment by a tag that ends with the
 * provider id, clicks that fragment's button, and idles the main looper so the queued fragment
 * transaction runs before the next lookup.
 */
package com.cytadex.app.tod.bookingflow

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.cytadex.app.tod.order.TodOrderActivity
import com.cytadex.commons.geo.LatLonE6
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
import org.robolectric.Shadows.shadowOf

/**
 * The booking order screen, opened with a provider and a taxi provider (as extras or as a link's
 * "pi" and "ti"), holds that order; without both it closes.
 */
@RunWith(RobolectricTestRunner::class)
class TodBookingOrderActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so a finish() called while
     * opening already shows as isFinishing on the returned instance.
     */
    private fun open(intent: Intent): TodBookingOrderActivity =
        Robolectric.buildActivity(TodBookingOrderActivity::class.java, intent).setup().get()

    private fun intent() = Intent(RuntimeEnvironment.getApplication(), TodBookingOrderActivity::class.java)

    @Test
    fun theScreenHoldsTheOrderItIsOpenedFor() {
        // The extras path: both ids are given as string extras.
        val screen = open(intent().putExtra("providerId", "tod-1").putExtra("taxiProviderId", "5"))
        // No provider of the configuration gives a timeout: the order does not expire.
        assertEquals(TodBookingOrderViewModel.OrderInformation("tod-1", "5", -1L, null, null), screen.viewModel.orderInformation.value)
        // With both ids present the screen must stay open, unlike the case in
        // withoutBothProvidersTheScreenCloses.
        assertFalse(screen.isFinishing)
        // The map banner sits over the map.
        val map = screen.supportFragmentManager.findFragmentById(R.id.map_fragment) as MapFragment
        // Checked by identity (===), so the banner must be added to the very view the map fragment
        // returns for its overlays, not to a copy of it; mapController!! fails the test if the
        // controller was never made.
        assertTrue(screen.mapController!!.banner.parent === map.getOverlaysParent())

        // The link path: no extras at all, so the ids can only come from the "pi" and "ti" query
        // values of the data Uri.
        val linked = open(intent().setData(Uri.parse("app://tod?pi=tod-2&ti=7")))
        assertEquals("tod-2", linked.viewModel.orderInformation.value?.providerId)
        assertEquals("7", linked.viewModel.orderInformation.value?.taxiProviderId)
    }

    @Test
    fun withoutBothProvidersTheScreenCloses() {
        // Only providerId is given and taxiProviderId is absent, which is enough for the screen to
        // finish while opening.
        assertTrue(open(intent().putExtra("providerId", "tod-1")).isFinishing)
    }

    @Test
    fun theOrderRunsThroughItsStepsToTheOrderScreen() {
        val screen = open(intent().putExtra("providerId", "tod-1").putExtra("taxiProviderId", "5"))
        val map = screen.supportFragmentManager.findFragmentById(R.id.map_fragment) as MapFragment
        // Returns null when no fragment has the tag or the fragment has no view yet; callers use
        // !! where the step must be showing.
        fun step(tag: String) = screen.supportFragmentManager.findFragmentByTag(tag)?.view
        // Centres the camera at zoom 15, clicks the step's button so the step takes the map centre
        // as its point, then idles so the next step fragment is in place.
        fun confirmAt(tag: String, latitude: Double, longitude: Double) {
            map.moveCamera(LatLonE6.fromDegrees(latitude, longitude), 15f)
            step(tag)!!.findViewById<android.view.View>(R.id.button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The first step is added through a queued transaction, so the looper is idled before the
        // first lookup by tag.
        shadowOf(Looper.getMainLooper()).idle()

        // The pick-up, then the drop-off, each where the map is centred.
        confirmAt("origin_step_tod-1", 32.07, 34.78)
        confirmAt("drop_off_step_tod-1", 32.08, 34.79)
        val confirmation = step("confirmation_step_tod-1")!!
        // Degrees are shown with five decimals, so 32.07 at centring reads as "32.07000".
        assertEquals("32.07000, 34.78000", confirmation.findViewById<TextView>(R.id.pickup).text.toString())
        assertEquals("32.08000, 34.79000", confirmation.findViewById<TextView>(R.id.dropoff).text.toString())

        // Back returns to the drop-off step; choosing it again confirms again.
        screen.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // After back the confirmation fragment is gone, not only hidden, so findFragmentByTag
        // gives null.
        assertTrue(step("confirmation_step_tod-1") == null)
        // The drop-off is chosen again at 32.09, which replaces the 32.08 chosen before.
        confirmAt("drop_off_step_tod-1", 32.09, 34.8)

        step("confirmation_step_tod-1")!!.findViewById<android.view.View>(R.id.button).performClick()
        // nextStartedActivity hands back the started intent and removes it from the shadow's
        // queue, so it can be read only once.
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(TodOrderActivity::class.java.name, next.component?.className)
        val order = next.getParcelableExtra<TodOrderActivity.TodOrderInfo>("orderInfo")!!
        assertEquals("tod-1", order.providerId)
        assertEquals("5", order.taxiProviderId)
        // E6 latitude is degrees times 1,000,000: the first pick-up at 32.07 gives 32_070_000,
        // unchanged by the back step.
        assertEquals(32_070_000, order.pickup.location.location!!.latitudeE6)
        // The second drop-off choice wins: 32.09 gives 32_090_000, not the 32_080_000 of the first
        // confirmation.
        assertEquals(32_090_000, order.dropoff.location!!.latitudeE6)
    }
}
