/*
 * Drives the trip planner screen under Robolectric. It starts SuggestRoutesActivity with an origin
 * and a destination, checks that the places strip shows both titles and the intermediate stop's
 * placeholder, then clicks the destination and answers the location search it launched with a
 * different place. The main looper is idled after setup and again after the result, so posted UI
 * work has run before any text is read.
 */
package com.cytadex.app.lanlelin

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.lanlelin.TripPlanParams
import com.cytadex.search.SearchLocationActivity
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
 * The trip planner's results screen, opened as a favourite route's row opens it, shows the trip's places;
 * a place picked again in the location search takes its row.
 */
@RunWith(RobolectricTestRunner::class)
class TripPlanLocationSearchFragmentTest {

    /**
     * Builds a LocationDescriptor at the given latitude in E6 units and a fixed longitude, titled
     * so that the views can be matched by text; each place gets its own latitude.
     */
    private fun place(title: String, lat: Int) = LocationDescriptor.fromCoordinates(LatLonE6(lat, 34_780_000)).apply { this.title = title }

    @Test
    fun theTripsPlacesAreShownAndAPlacePickedInTheSearchTakesItsRow() {
        val app = RuntimeEnvironment.getApplication()
        // The third TripPlanParams argument is null, so no intermediate stop is given and that row
        // has only its hint.
        val intent = SuggestRoutesActivity.createStartIntent(app, TripPlanParams(place("Home", 32_080_000), place("Office", 32_090_000), null))

        // use closes the controller when the block ends, and idling the main looper lets the
        // screen's posted work fill the places strip.
        Robolectric.buildActivity(SuggestRoutesActivity::class.java, intent).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            val activity = controller.get()
            val places = activity.findViewById<View>(R.id.trip_planner_locations)
            val destination = places.findViewById<TextView>(R.id.destination)
            assertEquals("Home", places.findViewById<TextView>(R.id.origin).text.toString())
            assertEquals("Office", destination.text.toString())
            // The intermediate row is checked by its hint, not its text, because it holds no
            // place.
            assertEquals(app.getString(R.string.search_intermediate_stop_placeholder), places.findViewById<TextView>(R.id.intermediate).hint.toString())

            destination.performClick()
            // The shadow records the start for result, and the intent read here is later used to
            // route the result back to the requester.
            val search = shadowOf(activity).nextStartedActivityForResult
            assertEquals(SearchLocationActivity::class.java.name, search.intent.component!!.className)
            // The search opens with the destination's current title as its query.
            assertEquals("Office", search.intent.getStringExtra(SearchLocationActivity.EXTRA_QUERY))
            // The result is handed back as RESULT_OK with the picked place under EXTRA_RESULT,
            // keyed by the search's own intent, as if the search had finished.
            shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK,
                Intent().putExtra(SearchLocationActivity.EXTRA_RESULT, place("Harbour", 32_100_000)))
            shadowOf(Looper.getMainLooper()).idle()

            // The destination view read before the click now shows the picked place's title.
            assertEquals("Harbour", destination.text.toString())
        }
    }
}
