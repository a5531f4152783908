/*
 * Opens the carpool trip planner from TripPlannerActivity's start intent with two titled places.
 * It checks that the origin and destination rows show those titles and that the options area
 * contains the search button.
 */
package com.cytadex.app.carpool

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.cytadex.app.tripplanner.TripPlannerActivity
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.lanlelin.TripPlanParams
import com.cytadex.transit.LocationDescriptor
import com.passportparking.mobile.transit.jta.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The carpool trip's suggested routes open with the trip's places and the search button. */
@RunWith(RobolectricTestRunner::class)
class CarpoolTripPlanActivityTest {

    /**
     * Coordinates are in millionths of a degree, so 34_780_000 is 34.78°. Both places share that
     * longitude and differ only in latitude. The title set here is the text the location rows are
     * expected to show.
     */
    private fun place(title: String, lat: Int) = LocationDescriptor.fromCoordinates(LatLonE6(lat, 34_780_000)).apply { this.title = title }

    @Test
    fun theTripsPlacesAndSearchButtonAreShown() {
        val app = RuntimeEnvironment.getApplication()
        val params = TripPlanParams(place("Home", 32_080_000), place("Office", 32_090_000), null)
        val intent = TripPlannerActivity.createStartIntent(app, CarpoolTripPlanActivity::class.java, params, true)
        // use closes the controller when the block ends, even when an assertion throws.
        Robolectric.buildActivity(CarpoolTripPlanActivity::class.java, intent).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            val activity = controller.get()
            val places = activity.findViewById<View>(R.id.trip_planner_locations)
            assertEquals("Home", places.findViewById<TextView>(R.id.origin).text.toString())
            assertEquals("Office", places.findViewById<TextView>(R.id.destination).text.toString())
            assertNotNull(activity.findViewById<View>(R.id.trip_planner_options).findViewById<Button>(R.id.search_button))
        }
    }
}
