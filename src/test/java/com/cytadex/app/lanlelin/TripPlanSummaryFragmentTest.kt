/*
 * Exercises TripPlanSummaryFragment inside SuggestRoutesActivity against a local HTTP server that
 * answers the trip suggestion request with one walking itinerary, "it-1", and fills asked with the
 * decoded request the app sent. setUp starts the server, points the app server URL at it and
 * registers the configuration, user context, user account and metro parts that the screens wait
 * for; tearDown stops the server. Planning and app data loading finish asynchronously, so the
 * tests poll with idleUntil and read asked only inside synchronized(replies). The tests cover the
 * search button with its time and route options, a favourite route started from the home screen,
 * results handed in directly, and recreation of the summary.
 */
package com.cytadex.app.lanlelin

import android.content.Context
import android.content.Intent
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.home.dashboard.DashboardFragment
import com.cytadex.app.home.dashboard.FavoriteRoutesSectionFragment
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.favorites.FavoriteSource
import com.cytadex.data.favorites.routes.FavoriteRoute
import com.cytadex.data.favorites.routes.FavoriteRouteCoordinatedLocation
import com.cytadex.data.favorites.routes.FavoriteRoutes
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.RequestHolder
import app.itinerary2.ItineraryFormatter
import com.cytadex.app.itinerary2.ItineraryActivity2
import com.cytadex.commons.geo.Polylon
import com.cytadex.itinerary.TripPlanResult
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.ItineraryMetadata
import com.cytadex.itinerary.model.leg.Leg
import com.cytadex.itinerary.model.leg.WalkLeg
import com.cytadex.tripplanner.TripPlannerLocations
import com.cytadex.util.time.Time
import userupload.UserAccount2
import app.favorites.FavoritesManager
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.itinerary.list.ItineraryListFragment
import com.cytadex.app.useraccount.manager.UserAccountManager
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.lanlelin.TripPlanParams
import com.cytadex.network.model.ServerId
import com.cytadex.transit.LocationDescriptor
import com.cytadex.tripplanner.TripPlannerTime
import com.passportparking.mobile.transit.jta.R
import config.AppConfiguration
import android.view.ViewGroup
import app.core.MetroContext
import app.metro3.MetroAreaInfo
import com.cytadex.data.tripplan.TripPlanFixtures
import com.cytadex.tripplanner.TripPlannerRouteType
import com.cytadex.tripplanner.TripPlannerTransportType
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.common.MVRouteType
import com.telmezo.cytadex.protocol.tripplanner.MVGroupType
import com.telmezo.cytadex.protocol.tripplanner.MVTimeType
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanPref
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSuggestionRequest
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSuggestionResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import testing.LocalServer

/**
 * The legacy planner's search button opens the trip's summary over the planner (its places, its time
 * options and its results list, planned on the app server, a stand-in on 127.0.0.1); the time's
 * drop-down sets the last line and the options screen the route type and transport types, which the
 * summary plans again; the summary's back returns to the planner.
 */
@RunWith(RobolectricTestRunner::class)
class TripPlanSummaryFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    /**
     * Answers Thrift calls under /services/ by API path; put registers the reply for a path
     * together with the request object that receives what was sent.
     */
    private val replies = LocalServer.ThriftReplies("/services/")
    private lateinit var server: HttpServer
    /**
     * Receives the last suggestion request; a test sets its tripPlanRequest to null to wait for a
     * newer one.
     */
    private val asked = MVTripPlanSuggestionRequest()

    @Before
    fun setUp() {
        server = LocalServer.create()
        server.createContext("/services/", replies)
        server.start()
        // Overrides the app server URL resource, so the app's requests reach this server instead
        // of the configured host.
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_url)
        // The single itinerary, guid "it-1" with group type NONE, is what every successful plan
        // lists.
        replies.put(app.getString(R.string.api_path_trip_planner_search_suggestion_request_path), asked,
            MVTripPlanSuggestionResponse().apply { itineraries = listOf(TripPlanFixtures.walkItinerary("it-1", 0, MVGroupType.NONE)) })
        // An empty configuration map leaves every setting at its default.
        part("CONFIGURATION", AppConfiguration(emptyMap()))
        // The user, account and metro parts share ServerId(5), so favourites, account and metro
        // refer to the same metro.
        part("USER_CONTEXT", RequestHolder(UserAccount2("user", 0, ServerId(5))))
        part("USER_ACCOUNT", UserAccountManager(FavoritesManager(app, ServerId(5), "1")))
        part("METRO_CONTEXT", MetroContext(MetroAreaInfo(ServerId(5), 4L, "Harbour City", "en", "NZ", null,
            LatLonE6(32_070_000, 34_780_000), emptyList(), emptyList(), null, Polylon(emptyList(), 0f))))
    }

    @After
    fun tearDown() {
        // Stopping with delay 0 closes the server at once, so the next test gets its own server.
        server.stop(0)
    }

    /**
     * Same place builder as the planner test: a titled location at the given latitude and a fixed
     * longitude.
     */
    private fun place(title: String, lat: Int) = LocationDescriptor.fromCoordinates(LatLonE6(lat, 34_780_000)).apply { this.title = title }

    /**
     * Registers a loader that returns value for id and invalidates the part, so the next read
     * loads this value; calling it again for the same id, as the favourite route test does,
     * replaces the earlier loader.
     */
    private fun part(id: String, value: Any) {
        app.appDataManager.registerPart(id, object : AppDataPartLoader<Any>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, s: String) = value
        })
        app.appDataManager.invalidate(id)
    }

    /**
     * Idles the main looper and sleeps 10 ms per round until condition holds or 30 seconds pass,
     * then asserts it, so a stalled load fails with "timed out" instead of hanging.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    @Test
    fun theSearchButtonOpensTheTripsSummaryWhoseTimeChoicePlansAgain() {
        val intent = SuggestRoutesActivity.createStartIntent(app, TripPlanParams(place("Home", 32_080_000), place("Office", 32_090_000), null))
        Robolectric.buildActivity(SuggestRoutesActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            shadowOf(Looper.getMainLooper()).idle()
            // The search button lives in the options strip; clicking it adds the summary under the
            // tag "trip_plan_summary".
            activity.findViewById<View>(R.id.trip_planner_options).findViewById<Button>(R.id.search_button).performClick()
            shadowOf(Looper.getMainLooper()).idle()

            val summary = activity.supportFragmentManager.findFragmentByTag("trip_plan_summary") as TripPlanSummaryFragment
            val header = summary.requireView().findViewById<View>(R.id.locations_container)
            assertEquals("Home", header.findViewById<TextView>(R.id.origin).text.toString())
            assertEquals("Office", header.findViewById<TextView>(R.id.destination).text.toString())
            // The results list and the time options are the summary's child fragments, found by
            // their tags.
            val results = summary.childFragmentManager.findFragmentByTag("results_fragment_tag") as ItineraryListFragment
            val options = summary.childFragmentManager.findFragmentByTag("options_fragment_tag") as LanleLinFragment2
            // Both children must have their app data before the list controller and the drop-down
            // are used.
            idleUntil { results.isAppDataReady && options.isAppDataReady }
            assertNotNull(results.listController)
            // The trip is planned on the server, now, and its itineraries listed.
            idleUntil { results.resultItineraries.isNotEmpty() }
            assertEquals("it-1", results.resultItineraries.single().guid)
            // The origin latitude 32_080_000 is Home's, which shows the planner's places reached
            // the server.
            assertEquals(32_080_000, synchronized(replies) { asked.tripPlanRequest.fromLocation.latlon.latitude })
            // A plan made with the time "now" marks the current time as chosen, and the drop-down
            // shows the now label.
            assertTrue(synchronized(replies) { asked.tripPlanRequest.currentTimeSelected })
            assertEquals(app.getString(R.string.now), options.dropDownButton!!.text.toString())

            // The drop-down lists the configuration's time choices (all of them by default); the last line's is the fourth.
            options.dropDownButton!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The drop-down's list is shown in its own window, outside the activity's view tree,
            // so the test reaches WindowManagerGlobal by reflection, takes every window's root
            // view and searches each one with findList.
            @Suppress("UNCHECKED_CAST")
            val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
            val windows = ReflectionHelpers.callInstanceMethod<ArrayList<View>>(global, "getWindowViews")
            val list = windows.firstNotNullOfOrNull { findList(it) } ?: error("the time choices are not shown")
            assertEquals(TimeQuickAction.values().size, list.adapter.count)
            // Position 3 is the last-line choice; the options' time becomes LAST and the next
            // request carries MVTimeType.Last.
            list.performItemClick(list, 3, 3L)
            idleUntil { options.options?.time?.type == TripPlannerTime.Type.LAST }
            assertEquals(app.getString(R.string.time_picker_last), options.dropDownButton!!.text.toString())
            idleUntil { synchronized(replies) { asked.tripPlanRequest?.timeType == MVTimeType.Last } }

            // The route options open the legacy options screen, whose choices the summary plans with.
            synchronized(replies) { asked.tripPlanRequest = null }
            // Clearing tripPlanRequest just before lets the later idleUntil wait for the request
            // made after the options change, not the earlier one.
            options.requireView().findViewById<Button>(R.id.preference_button).performClick()
            val started = shadowOf(activity).nextStartedActivityForResult
            assertEquals(TripPlanOptionsActivity::class.java.name, started.intent.component!!.className)
            // The options screen is built from the intent the summary started, so it sees the
            // summary's extras, and its result is handed back as if it had finished.
            Robolectric.buildActivity(TripPlanOptionsActivity::class.java, started.intent).setup().use { screen ->
                shadowOf(Looper.getMainLooper()).idle()
                val routeTypes = screen.get().findViewById<ListView>(R.id.route_types)
                // LEAST_WALKING is picked by its ordinal, and the click on BUS's row turns bus off
                // because it starts on.
                routeTypes.performItemClick(routeTypes, TripPlannerRouteType.LEAST_WALKING.ordinal, 0L)
                (screen.get().findViewById<ViewGroup>(R.id.transport_types).getChildAt(TripPlannerTransportType.BUS.ordinal)).performClick()
                val result = shadowOf(screen.get())
                // The result code and intent are those the options screen set for itself after the
                // clicks.
                shadowOf(activity).receiveResult(started.intent, result.resultCode, result.resultIntent)
            }
            idleUntil { synchronized(replies) { asked.tripPlanRequest != null } }
            synchronized(replies) {
                // The new request plans least walking and keeps rail while leaving bus out.
                assertEquals(MVTripPlanPref.LeastWalking, asked.tripPlanRequest.tripPlanPref)
                assertTrue(MVRouteType.Rail in asked.tripPlanRequest.routeTypes)
                assertFalse(MVRouteType.Bus in asked.tripPlanRequest.routeTypes)
            }

            // The edit button removes the summary, leaving the planner showing.
            summary.requireView().findViewById<Button>(R.id.edit_button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(activity.supportFragmentManager.findFragmentByTag("trip_plan_summary") == null)
        }
    }

    @Test
    fun aFavouriteRouteOnTheHomeScreenIsPlannedOnTheServerAndListed() {
        // The home screen's dashboard shows the favourite routes section, which lists the kept route.
        val favorites = FavoritesManager(app, ServerId(5), "1")
        // The account is registered again with this manager, so the routes fed to its observer
        // below reach the section.
        part("USER_ACCOUNT", UserAccountManager(favorites))
        // HOMEPAGE_SECTIONS names only FAVORITE_ROUTES, so the dashboard adds that one section.
        part("CONFIGURATION", AppConfiguration(mapOf("HOMEPAGE_SECTIONS" to "FAVORITE_ROUTES")))
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        val dashboard = home.supportFragmentManager.findFragmentById(R.id.home_tab_content) as DashboardFragment
        // Looked up on each call, because the section fragment may be added only after app data
        // loads.
        fun section() = dashboard.childFragmentManager.findFragmentByTag("FAVORITE_ROUTES") as FavoriteRoutesSectionFragment?
        idleUntil { section()?.isAppDataReady == true }
        fun stop(name: String, lat: Int) = FavoriteRouteCoordinatedLocation(LatLonE6(lat, 34_780_000), listOf(name))
        // Calling the manager's RoutesObserver directly delivers one favourite route, Home to
        // Office, for user "5", as if it had been loaded.
        favorites.RoutesObserver().onChanged(FavoriteRoutes("5", listOf(
            FavoriteRoute("r1", UtcTime(1_000L), "Work", FavoriteSource.MANUAL, stop("Home", 32_080_000), stop("Office", 32_090_000), emptyList()))))
        val list = section()!!.requireView().findViewById<ViewGroup>(R.id.list_view)
        // The list holds two children once the route is shown, and the row clicked below is the
        // second.
        idleUntil { list.childCount == 2 }

        // Its row opens the planner with the route, whose search button plans it on the server and lists the itineraries.
        list.getChildAt(1).performClick()
        // The row starts SuggestRoutesActivity, and that intent is reused to build the planner.
        val started = shadowOf(home).nextStartedActivity
        assertEquals(SuggestRoutesActivity::class.java.name, started.component!!.className)
        Robolectric.buildActivity(SuggestRoutesActivity::class.java, started).setup().use { controller ->
            val activity = controller.get()
            shadowOf(Looper.getMainLooper()).idle()
            activity.findViewById<View>(R.id.trip_planner_options).findViewById<Button>(R.id.search_button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val summary = activity.supportFragmentManager.findFragmentByTag("trip_plan_summary") as TripPlanSummaryFragment
            val results = summary.childFragmentManager.findFragmentByTag("results_fragment_tag") as ItineraryListFragment
            idleUntil { results.isAppDataReady && results.resultItineraries.isNotEmpty() }
            assertEquals("it-1", results.resultItineraries.single().guid)
            synchronized(replies) {
                // Both latitudes match the favourite's stops, so the route's places reached the
                // server.
                assertEquals(32_080_000, asked.tripPlanRequest.fromLocation.latlon.latitude)
                assertEquals(32_090_000, asked.tripPlanRequest.toLocation.latlon.latitude)
            }
        }
    }

    /**
     * Depth-first search that returns the first ListView in a view tree, or null when there is
     * none.
     */
    private fun findList(view: View): ListView? = view as? ListView
        ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findList(g.getChildAt(it)) } }

    @Test
    fun theHandedResultsAreListedAndARowOpensItsItinerary() {
        val home = place("Home", 32_080_000)
        val office = place("Office", 32_090_000)
        // A two-point path from Home to Office for the walk leg.
        val path = Polylon(listOf(LatLonE6(32_080_000, 34_780_000), LatLonE6(32_090_000, 34_780_000)), true)
        val metadata = ItineraryMetadata("src", ServerId(5), 2, "7", null, true, false, true, false, null, "ctx", null)
        // One walk leg from 1_000 to 601_000 ms, which is 600 seconds; the row text is compared
        // with formatDuration of this itinerary.
        val walk = Itinerary("it-1", metadata, listOf<Leg>(WalkLeg(Time(1_000), Time(601_000), home, office, path, null, null, emptyList(), 0)))
        val intent = SuggestRoutesActivity.createStartIntent(app, TripPlanParams(home, office, null))
        Robolectric.buildActivity(SuggestRoutesActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            // Results passed to newInstance are listed as given; the options use the time "now".
            val summary = TripPlanSummaryFragment.newInstance(TripPlannerLocations(home, office, null), TripPlanOptions(TripPlannerTime.now()),
                arrayListOf(TripPlanResult(walk)))
            // commitNow runs the transaction at once, so the summary's child fragments can be
            // looked up on the next line.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, summary).commitNow()
            val results = summary.childFragmentManager.findFragmentByTag("results_fragment_tag") as ItineraryListFragment
            idleUntil { results.resultItineraries.isNotEmpty() }
            val list = results.requireView().findViewById<RecyclerView>(R.id.results)
            // The RecyclerView only binds rows after being measured and laid out, here at 1000 by
            // 1000, so getChildAt(0) has a row.
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1000, 1000)
            val row = list.getChildAt(0) as TextView
            assertEquals(ItineraryFormatter.formatDuration(app, walk), row.text.toString())
            // Clicking the row starts ItineraryActivity2 for the itinerary.
            row.performClick()
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(ItineraryActivity2::class.java.name, opened.component!!.className)
        }
    }

    /** Recreated (as on a rotation), the summary keeps its one options screen and its one results list. */
    @Test
    fun aRecreatedSummaryKeepsOneOptionsScreenAndOneResultsList() {
        val home = place("Home", 32_080_000)
        val office = place("Office", 32_090_000)
        val intent = SuggestRoutesActivity.createStartIntent(app, TripPlanParams(home, office, null))
        Robolectric.buildActivity(SuggestRoutesActivity::class.java, intent).setup().use { controller ->
            val summary = TripPlanSummaryFragment.newInstance(TripPlannerLocations(home, office, null), TripPlanOptions(TripPlannerTime.now()), null)
            controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, summary, "summary").commitNow()

            // recreate destroys and rebuilds the activity, which restores its fragments, so the
            // summary's children come back from saved state.
            controller.recreate()
            shadowOf(Looper.getMainLooper()).idle()

            val recreated = controller.get().supportFragmentManager.findFragmentByTag("summary") as TripPlanSummaryFragment
            // Tags are sorted, so the order the children are added in does not matter; a repeated
            // child would show up as a third tag.
            assertEquals(listOf("options_fragment_tag", "results_fragment_tag"), recreated.childFragmentManager.fragments.mapNotNull { it.tag }.sorted())
        }
    }
}
