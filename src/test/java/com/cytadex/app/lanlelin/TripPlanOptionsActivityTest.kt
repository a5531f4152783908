/*
 * Starts TripPlanOptionsActivity with an integer sortType extra and works its three choice
 * controls, reading each outcome from the activity's presenter through the value of its sortType,
 * routeType and transportTypes holders. Route and sort types are ListViews clicked by position.
 * Transport types are ListItemView rows in a container, reached by the enum's ordinal and toggled
 * off and on.
 */
package com.cytadex.app.lanlelin

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.ListView
import com.cytadex.design.view.list.ListItemView
import com.cytadex.tripplanner.TripPlannerRouteType
import com.cytadex.tripplanner.TripPlannerSortType
import com.cytadex.tripplanner.TripPlannerTransportType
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

/** The legacy options screen takes the proxy's sort type, and its lists choose the route type, transport types and sort type. */
@RunWith(RobolectricTestRunner::class)
class TripPlanOptionsActivityTest {

    @Test
    fun theListsChooseTheOptions() {
        val app = RuntimeEnvironment.getApplication()
        // The extra is a plain int; the assertion below expects 2 to be read as DURATION.
        val intent = Intent(app, TripPlanOptionsActivity::class.java).putExtra("sortType", 2)
        Robolectric.buildActivity(TripPlanOptionsActivity::class.java, intent).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            val activity = controller.get()
            // The presenter must exist once setup has run, or the !! fails the test.
            val presenter = activity.presenter!!
            assertEquals(TripPlannerSortType.DURATION, presenter.sortType.value)

            val routeTypes = activity.findViewById<ListView>(R.id.route_types)
            // Position 2 in the route types list is expected to select LEAST_WALKING.
            routeTypes.performItemClick(routeTypes, 2, 2L)
            assertEquals(TripPlannerRouteType.LEAST_WALKING, presenter.routeType.value)

            // The container's child index is the enum's ordinal, so this relies on the rows being
            // added in TripPlannerTransportType order.
            val bus = activity.findViewById<ViewGroup>(R.id.transport_types).getChildAt(TripPlannerTransportType.BUS.ordinal) as ListItemView
            // Bus starts checked: the first click unchecks the row and removes BUS from the
            // presenter's set.
            bus.performClick()
            assertFalse(bus.isChecked)
            assertFalse(presenter.transportTypes.value!!.contains(TripPlannerTransportType.BUS))
            // A second click adds BUS back, so the row toggles rather than only clearing.
            bus.performClick()
            assertTrue(presenter.transportTypes.value!!.contains(TripPlannerTransportType.BUS))

            val sortTypes = activity.findViewById<ListView>(R.id.sort_types)
            // The position is the enum's ordinal, so the sort list's rows are expected in
            // TripPlannerSortType order.
            sortTypes.performItemClick(sortTypes, TripPlannerSortType.LEAST_WALKING.ordinal, 0L)
            assertEquals(TripPlannerSortType.LEAST_WALKING, presenter.sortType.value)
        }
    }
}
