/*
 * Starts a local HTTP server whose Thrift replies answer the trip planner's suggestion request and
 * points the app server URL at it. It also grants fine location with a GPS fix at 32.05, 34.78 and
 * registers configuration, taxi, user and metro parts. Each case builds a home activity, adds a
 * card fragment to the dashboard's sections container and polls until the card shows its legs
 * preview or writes a description. The request the server decoded is kept in asked, so the cases
 * check which origin and destination each kind of card searched.
 */
package com.cytadex.app.home.dashboard.suggestions.itinerary

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.core.MetroContext
import app.core.RequestHolder
import app.metro3.MetroAreaInfo
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.home.dashboard.DashboardFragment
import com.cytadex.app.home.dashboard.suggestions.FavoriteRouteSuggestion
import com.cytadex.app.home.dashboard.suggestions.FrequentItinerarySuggestion
import com.cytadex.app.useraccount.manager.favorites.FavoriteRoute
import com.cytadex.app.useraccount.manager.favorites.FavoriteSource
import com.cytadex.app.taxi.providers.TaxiProvidersManager
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.data.tripplan.TripPlanFixtures
import com.cytadex.network.model.ServerId
import com.cytadex.transit.LocationDescriptor
import com.cytadex.tripplanner.TripPlannerRoute
import com.cytadex.tripplanner.TripPlannerRouteSequence
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.tripplanner.MVGroupType
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSuggestionRequest
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSuggestionResponse
import config.AppConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testing.LocalServer
import userupload.UserAccount2

/**
 * The frequent and favourite route cards of the suggestions (made by their suggestion kinds, which
 * no provider makes yet: hosted here in the dashboard) show the trip planner's suggested itinerary,
 * which the app server (a stand-in on 127.0.0.1) gives for the card's route: from the current
 * location to a frequent destination, or along the favourite route; no itinerary shows the error
 * and, for a frequent destination, the search button.
 */
@RunWith(RobolectricTestRunner::class)
class ItinerarySuggestionFragmentsTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    /**
     * Replies are matched under the /services/ prefix at which setUp mounts the server context.
     */
    private val replies = LocalServer.ThriftReplies("/services/")
    private lateinit var server: HttpServer
    /**
     * asked is handed to replies with every reply and read by the assertions afterwards, so it
     * holds the request the server last received.
     */
    private val asked = MVTripPlanSuggestionRequest()
    /**
     * In E6 units home is 20,000 north of the GPS fix (32_050_000) and central is 30,000 north, so
     * the asserted latitudes tell the three points apart.
     */
    private val home = LocationDescriptor.fromCoordinates(LatLonE6(32_070_000, 34_780_000))
    private val central = LocationDescriptor.fromCoordinates(LatLonE6(32_080_000, 34_780_000))

    @Before
    fun setUp() {
        // The cards' view models are made by AndroidViewModelFactory, which keeps the first test's application (see SuggestionsSectionTest).
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        server = LocalServer.create()
        server.createContext("/services/", replies)
        server.start()
        // The context is created before start(), and the URL is pointed at it before any activity
        // is built, so the cards' app server calls reach this server.
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_url)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The fix is 32.05, 34.78 in degrees, stamped with the current time; as LatLonE6 its
        // latitude is 32_050_000.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 32.05
            longitude = 34.78
            time = System.currentTimeMillis()
        })
        // Each part is registered and then invalidated at once, so a value cached from an earlier
        // test is dropped before the activity loads it.
        listOf("CONFIGURATION" to AppConfiguration(emptyMap()), "TAXI_PROVIDERS_MANAGER" to TaxiProvidersManager(emptyList()),
            "USER_CONTEXT" to RequestHolder(UserAccount2("user", 0, ServerId(7))),
            "METRO_CONTEXT" to MetroContext(MetroAreaInfo(ServerId(7), 4L, "Harbour City", "en", "NZ", null,
                LatLonE6(32_070_000, 34_780_000), emptyList(), emptyList(), null, Polylon(emptyList(), 0f)))).forEach { (id, part) ->
            app.appDataManager.registerPart(id, object : AppDataPartLoader<Any>() {
                override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) = part
            })
            app.appDataManager.invalidate(id)
        }
    }

    @After
    fun tearDown() {
        // stop(0) closes the server without waiting for open exchanges.
        server.stop(0)
    }

    private fun show(card: Fragment, found: Boolean): View {
        // When found is false the reply keeps no itineraries, which the card shows as its error.
        val reply = MVTripPlanSuggestionResponse().apply {
            if (found) itineraries = listOf(TripPlanFixtures.walkItinerary("it-1", 0, MVGroupType.NONE))
        }
        // The reply is registered before the activity is built, so the card's first request
        // already gets it; each call replaces the reply and builds a new home activity.
        replies.put(app.getString(R.string.api_path_trip_planner_search_suggestion_request_path), asked, reply)
        val activity = Robolectric.buildActivity(HomeActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        val dashboard = activity.supportFragmentManager.findFragmentById(R.id.home_tab_content) as DashboardFragment
        // commitNow creates the card's view at once, so requireView below has a view to return.
        dashboard.childFragmentManager.beginTransaction().add(R.id.dashboard_sections, card).commitNow()
        val view = card.requireView()
        // The loop ends on the first of three things: a visible legs preview, a non-empty
        // description, or the 30 s deadline.
        val end = System.currentTimeMillis() + 30_000
        // Shown: the legs' preview; not found: the error text in the description.
        while (view.findViewById<View>(R.id.legs_preview).visibility != View.VISIBLE
            && view.findViewById<TextView>(R.id.description).text.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return view
    }

    @Test
    fun aFrequentDestinationShowsTheItineraryFromTheCurrentLocationOrTheSearchButton() {
        val card = FrequentItinerarySuggestion("suggestion_frequent_routes", R.string.smart_component_recently_viewed_trip, home, central, null)
        val view = show(card.createFragment(0), found = true)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.legs_preview).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.search_button).visibility)
        // The origin is the GPS fix, not home: 32.05 × 1,000,000 = 32_050_000, checked within 2
        // through a double; home would give 32_070_000.
        assertEquals(32_050_000.0, asked.tripPlanRequest.fromLocation.latlon.latitude.toDouble(), 2.0)
        assertEquals(32_080_000, asked.tripPlanRequest.toLocation.latlon.latitude)

        // A fresh fragment comes from the same suggestion, now answered with no itineraries; asked
        // is overwritten by this second request.
        val none = show(card.createFragment(0), found = false)
        assertEquals(app.getString(R.string.suggested_routes_oops), none.findViewById<TextView>(R.id.description).text.toString())
        assertEquals(View.VISIBLE, none.findViewById<View>(R.id.search_button).visibility)
    }

    @Test
    fun aFavoriteRouteShowsItsItineraryAlongTheRoute() {
        val route = FavoriteRoute("Work", TripPlannerRoute("r1", home, central, TripPlannerRouteSequence(emptyList())), FavoriteSource.MANUAL)
        val view = show(FavoriteRouteSuggestion(route, "Work").createFragment(1), found = true)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.legs_preview).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.favorite_icon).visibility)
        // The favourite route searches from its own origin, home at 32_070_000, not from the GPS
        // fix at 32_050_000.
        assertEquals(32_070_000, asked.tripPlanRequest.fromLocation.latlon.latitude)
    }
}
