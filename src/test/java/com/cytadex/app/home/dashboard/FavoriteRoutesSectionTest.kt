/*
 * Hosts FavoriteRoutesSectionFragment alone in a bare activity, feeds it favourite routes through
 * a FavoritesManager's routes observer, and checks the header, list rows and the route plan a row
 * starts. The USER_ACCOUNT data part is replaced with a UserAccountManager built on the test's
 * manager, so routes the test pushes reach the section. Storing one route shows the header and
 * adds a row, and storing none hides the header again.
 */
package com.cytadex.app.home.dashboard

import android.content.Context
import android.view.View
import app.favorites.FavoritesManager
import com.cytadex.CytadexActivity
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.lanlelin.SuggestRoutesActivity
import com.cytadex.app.tripplanner.TripPlannerActivity
import com.cytadex.app.useraccount.manager.UserAccountManager
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.favorites.FavoriteSource
import com.cytadex.data.favorites.routes.FavoriteRoute
import com.cytadex.data.favorites.routes.FavoriteRouteCoordinatedLocation
import com.cytadex.data.favorites.routes.FavoriteRoutes
import com.cytadex.design.view.list.ListItemView
import com.cytadex.lanlelin.TripPlanParams
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The dashboard's favourite routes section lists the user's stored routes, plans a route from its
 * row, and takes no space while there are none.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteRoutesSectionTest {

    /**
     * An empty activity subclass, so the fragment runs on its own, outside the home screen.
     */
    class Host : CytadexActivity()

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    /**
     * Shared by the USER_ACCOUNT loader and store, so routes pushed through store reach the
     * section.
     */
    private val manager = FavoritesManager(app, ServerId(5), "1")

    /**
     * Each place has the given latitude, a fixed longitude, and its name as the only element of
     * the name list.
     */
    private fun place(name: String, lat: Int) = FavoriteRouteCoordinatedLocation(LatLonE6(lat, 34_770_000), listOf(name))

    /**
     * Pushes the routes straight into the manager's observer as if they had just loaded; with no
     * arguments it pushes an empty list.
     */
    private fun store(vararg routes: FavoriteRoute) = manager.RoutesObserver().onChanged(FavoriteRoutes("5", routes.toList()))

    @Test
    fun storedRoutesAreListedAndARowPlansItsRoute() {
        app.appDataManager.registerPart("USER_ACCOUNT", object : AppDataPartLoader<Any>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, s: String) = UserAccountManager(manager)
        })
        val section = FavoriteRoutesSectionFragment()
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // commitNow adds the fragment synchronously, so the wait loop below starts with the
        // fragment attached.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, section).commitNow()
        while (!section.isAppDataReady) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        val header = section.requireView().findViewById<View>(R.id.header)
        // With no routes stored yet, the header is hidden.
        assertEquals(View.GONE, header.visibility)

        store(FavoriteRoute("r1", UtcTime(1_000L), "Work", FavoriteSource.MANUAL, place("Home", 32_070_000), place("Office", 32_080_000), emptyList()))

        assertEquals(View.VISIBLE, header.visibility)
        val list = section.requireView().findViewById<android.view.ViewGroup>(R.id.list_view)
        // The list keeps one child with no routes (it falls back to 1 below), so the single
        // route's row is the second child, at index 1.
        assertEquals(2, list.childCount)
        val row = list.getChildAt(1) as ListItemView
        // The title uses the origin's name, Home, while the subtitle uses the route's own name,
        // Work, rather than the destination's.
        assertEquals(app.getString(R.string.favorite_routes_name_from, "Home"), row.title.toString())
        assertEquals(app.getString(R.string.favorite_routes_name_to, "Work"), row.subtitle.toString())

        row.performClick()
        val started = shadowOf(host).nextStartedActivity
        // Clicking starts SuggestRoutesActivity with trip plan params under TripPlannerActivity's
        // extra key, origin and destination named from the stored places.
        assertEquals(SuggestRoutesActivity::class.java.name, started.component!!.className)
        val params = started.getParcelableExtra<TripPlanParams>(TripPlannerActivity.EXTRA_TRIP_PLAN_PARAMS)!!
        assertEquals("Home", params.origin!!.name)
        assertEquals("Office", params.destination!!.name)

        // Storing an empty list hides the header and removes the row, leaving one child.
        store()
        assertEquals(View.GONE, header.visibility)
        assertEquals(1, list.childCount)
    }
}
