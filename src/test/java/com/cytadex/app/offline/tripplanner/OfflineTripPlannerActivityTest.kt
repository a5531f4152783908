package com.cytadex.app.offline.tripplanner

import android.os.Looper
import android.widget.TextView
import com.cytadex.app.tripplanner.TripPlannerActivity
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.transit.LocationDescriptor
import com.passportparking.mobile.transit.jta.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The offline trip planner, opened the way the trip history's search-again opens it: its places, the
 * trip's time (now, since the params give none) and the trip it plans.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineTripPlannerActivityTest {

    private fun place(title: String, lat: Int) = LocationDescriptor.fromCoordinates(LatLonE6(lat, 34_780_000)).apply { this.title = title }

    @Test
    fun theTripsPlacesAndTimeAreShownAndItsResultsPlanned() {
        val app = RuntimeEnvironment.getApplication()
        val params = OfflineTripPlannerParams.Builder().apply {
            origin = place("Main Square", 32_080_000)
            destination = place("Harbour", 32_090_000)
        }.build()
        val intent = TripPlannerActivity.createIntent(app, OfflineTripPlannerActivity::class.java, params, true)

        Robolectric.buildActivity(OfflineTripPlannerActivity::class.java, intent).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            val activity = controller.get()
            val locations = activity.findViewById<android.view.View>(R.id.trip_planner_locations)
            assertEquals("Main Square", locations.findViewById<TextView>(R.id.origin).text.toString())
            assertEquals("Harbour", locations.findViewById<TextView>(R.id.destination).text.toString())
            val options = activity.findViewById<android.view.View>(R.id.trip_planner_options)
            assertEquals(app.getString(R.string.now), options.findViewById<TextView>(R.id.time).text.toString())
            val results = activity.findViewById<android.view.View>(R.id.trip_planner_results)
            assertEquals("Harbour", results.findViewById<TextView>(R.id.destination).text.toString())
        }
    }
}
