/*
 * Launches the offline trip planner activity under Robolectric and checks the views it shows. Each
 * test builds OfflineTripPlannerParams from places made by place, turns them into an intent
 * through TripPlannerActivity.createIntent, and starts the activity with setup. It then idles the
 * main looper so that posted work finishes before any view is read. The first test reads the
 * origin, destination and time text inside the locations, options and results views. The second
 * test clicks the time field, uses findList to search every window for the list of choices, picks
 * one, and reads the options fragment's resulting time type.
 */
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

    /**
     * Every place has the same longitude int and differs only in latitude. The title is set after
     * creation, and it is the text the tests expect the views to show.
     */
    private fun place(title: String, lat: Int) = LocationDescriptor.fromCoordinates(LatLonE6(lat, 34_780_000)).apply { this.title = title }

    @Test
    fun theTripsPlacesAndTimeAreShownAndItsResultsPlanned() {
        val app = RuntimeEnvironment.getApplication()
        val params = OfflineTripPlannerParams.Builder().apply {
            origin = place("Main Square", 32_080_000)
            destination = place("Harbour", 32_090_000)
        }.build()
        // The params carry no time, so the planner falls back to its default time.
        val intent = TripPlannerActivity.createIntent(app, OfflineTripPlannerActivity::class.java, params, true)

        // use closes the controller when the block ends, including when an assertion throws.
        Robolectric.buildActivity(OfflineTripPlannerActivity::class.java, intent).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            val activity = controller.get()
            val locations = activity.findViewById<android.view.View>(R.id.trip_planner_locations)
            assertEquals("Main Square", locations.findViewById<TextView>(R.id.origin).text.toString())
            assertEquals("Harbour", locations.findViewById<TextView>(R.id.destination).text.toString())
            val options = activity.findViewById<android.view.View>(R.id.trip_planner_options)
            // With no time in the params, the time field shows the now string.
            assertEquals(app.getString(R.string.now), options.findViewById<TextView>(R.id.time).text.toString())
            val results = activity.findViewById<android.view.View>(R.id.trip_planner_results)
            // The results view shows the destination too, so the results part was given the same
            // params as the locations part.
            assertEquals("Harbour", results.findViewById<TextView>(R.id.destination).text.toString())
        }
    }

    @Test
    fun theTimesLastLineChoicePlansForIt() {
        val app = RuntimeEnvironment.getApplication()
        // Only an origin is given, which is enough to open the planner and reach its time field.
        val params = OfflineTripPlannerParams.Builder().apply { origin = place("Main Square", 32_080_000) }.build()
        val intent = TripPlannerActivity.createIntent(app, OfflineTripPlannerActivity::class.java, params, true)
        Robolectric.buildActivity(OfflineTripPlannerActivity::class.java, intent).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            val activity = controller.get()
            // The fragment is fetched before the click so that its options can be read after a
            // choice is made.
            val fragment = activity.supportFragmentManager.findFragmentById(R.id.trip_planner_options) as fragments.OfflineTripPlannerOptionsFragment
            activity.findViewById<android.view.View>(R.id.trip_planner_options).findViewById<TextView>(R.id.time).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The time choices open in a window of their own, outside the activity's view tree.
            // WindowManagerGlobal's window views are therefore reached by reflection and searched
            // one by one.
            val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
            val windows = org.robolectric.util.ReflectionHelpers.callInstanceMethod<ArrayList<android.view.View>>(global, "getWindowViews")
            val list = windows.firstNotNullOfOrNull { findList(it) } ?: error("the time choices are not shown")
            // Position 3 must hold the last-line choice, so the click below really picks that
            // choice.
            assertEquals(app.getString(R.string.time_picker_last), (list.adapter.getItem(3) as String))
            list.performItemClick(list, 3, 3L)
            shadowOf(Looper.getMainLooper()).idle()
            // The !! throws if the fragment holds no options, which fails the test.
            assertEquals(com.cytadex.tripplanner.TripPlannerTime.Type.LAST, fragment.options!!.time.type)
        }
    }

    /**
     * Depth-first search. It returns the view itself if it is a ListView, otherwise the first
     * ListView among its descendants in child order, and null for a leaf that is neither.
     */
    private fun findList(view: android.view.View): android.widget.ListView? = view as? android.widget.ListView
        ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findList(g.getChildAt(it)) } }
}
