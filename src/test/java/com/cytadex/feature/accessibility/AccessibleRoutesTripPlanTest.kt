/*
 * Drives the trip plan screen, the trip plan preferences screen and the accessibility preferences
 * screen against a local HTTP server, and checks the accessible-routes flag of each trip plan
 * search that reaches it. Before any screen is built, the test sends the app's HTTP client to the
 * server, replaces the transit type repository and registers fixed metro context and configuration
 * parts. The trip plan screen stays open while the accessibility switch is clicked, so a later
 * search from it shows whether the change reached it.
 */
package com.cytadex.feature.accessibility

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.core.MetroContext
import app.metro3.MetroAreaInfo
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.CytadexAppApplication
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.core.model.geo.LocationSourceType
import com.cytadex.core.model.geo.LocationType
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.gtfs.TransitType
import com.cytadex.data.gtfs.transittype.TransitTypeRepository
import com.cytadex.data.tripplan.TripPlanFixtures
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.feature.tripplan.TripPlanActivity
import com.cytadex.feature.tripplan.TripPlanArgs
import com.cytadex.feature.tripplan.model.TripPlanParamLocation
import com.cytadex.feature.tripplan.preferences.TripPlanPreferencesActivity
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.conf.MVPropertiesConfiguration
import com.telmezo.cytadex.protocol.sync.MVMetroRevisionResponse
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanRequest
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSectionedResponse
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSections
import config.AppConfiguration
import io.ktor.client.request.HttpSendPipeline
import io.ktor.http.URLProtocol
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.apache.thrift.TDeserializer
import org.apache.thrift.protocol.TBinaryProtocol
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.StoredUserApplication
import testing.answerThrift

/**
 * Accessible routes switched on in the accessibility preferences, opened from the trip plan
 * preferences' accessibility row, for the stored user's metro (7), whose configuration (a stand-in on
 * this machine) offers them: the trip plan screen that is open plans again, asking the app server for
 * accessible routes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredUserApplication::class)
class AccessibleRoutesTripPlanTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    /**
     * Copy-on-write because the server thread appends here while the test thread polls and reads
     * the list.
     */
    private val searches = CopyOnWriteArrayList<MVTripPlanRequest>()

    /**
     * Port 0 lets the system pick a free port, read back later through server.address.port, and
     * every path reaches the one handler.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val body = exchange.requestBody.readBytes()
            // Requests are told apart only by how their path ends; any path other than the
            // revision and search calls gets the configuration that lists
            // TRIP_PLAN_ACCESSIBLE_ROUTES among the accessibility preference types.
            when {
                path.endsWith("MetroRevisionNumber") ->
                    exchange.answerThrift(MVMetroRevisionResponse().apply { revisionNumber = 3; setRevisionNumberIsSet(true) })
                path.endsWith("TripPlanner2/Search") -> {
                    // The body was read whole above, so it is decoded here with the binary
                    // protocol into a fresh request; the answer has no sections, but the search is
                    // still recorded.
                    searches += MVTripPlanRequest().also { TDeserializer(TBinaryProtocol.Factory()).deserialize(it, body) }
                    exchange.answerThrift(MVTripPlanSectionedResponse.tripPlanSections(MVTripPlanSections(emptyList(), false)))
                }
                else -> exchange.answerThrift(MVPropertiesConfiguration(9, hashMapOf(
                    "USER_PROFILE_ACCESSIBILITY_PREFERENCE_TYPES" to "TRIP_PLAN_ACCESSIBLE_ROUTES")))
            }
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    /**
     * Flattens the semantics tree depth first, each node before its children; a root with two leaf
     * children gives three nodes.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /**
     * Returns the first Compose root found depth first under the view, or null when there is none;
     * a second Compose view is never searched.
     */
    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    /**
     * Wraps a ready object as a part loader whose local load hands that object back, so the part
     * needs no stored data.
     */
    private fun loaded(part: Any) = object : AppDataPartLoader<Any>() {
        override fun loadLocally(cytadexApplication: Context, appDataManager: AppDataManager, s: String) = part
    }

    /** Runs the main looper until the condition holds (30 s at most), laying the screen out as a frame would. */
    private fun idleUntil(screen: Activity, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // Each pass runs queued main-thread work, lays out the Compose root so new state
            // reaches the semantics tree, then sleeps so other threads can move on; after 30 s it
            // returns without failing and the caller's assertion reports the miss.
            shadowOf(Looper.getMainLooper()).idle()
            root(screen.window.decorView)?.measureAndLayoutForTest()
            Thread.sleep(20)
        }
    }

    /** Clicks the clickable node that holds (or is the parent of) the text, once it shows. */
    private fun click(screen: Activity, text: String) {
        // Searches anew on each call because recomposition replaces nodes; a node matches only
        // when one of its texts equals the text exactly.
        fun find() = root(screen.window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode?.let(::nodes).orEmpty()
            .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        idleUntil(screen) { find() != null }
        val node = find() ?: error("no '$text' shown")
        // The text node need not be clickable itself, so the walk climbs parents to the first with
        // a click action; with none, first throws.
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun accessibleRoutesSwitchedOnAreAskedForByTheNextTripPlan() {
        val component = app.generatedComponent() as AppComponentImpl
        // Rewrites every request of the app's client to plain HTTP on the local server, keeping
        // path and query, so all the screens' calls reach the handler.
        component.httpClient.sendPipeline.intercept(HttpSendPipeline.State) {
            context.url.protocol = URLProtocol.HTTP
            context.url.host = "127.0.0.1"
            context.url.port = server.address.port
        }
        // Sets the private field by reflection so the trip plan screen gets empty transit type
        // lists; getTransitType fails if it is ever called.
        AppComponentImpl::class.java.getDeclaredField("transitTypeRepository").apply { isAccessible = true }.set(component, object : TransitTypeRepository {
            override suspend fun getTransitTypes(metroId: String, metroRevision: String, metroLanguage: String) = emptyList<TransitType>()
            override suspend fun getTransitTypesByKeys(metroId: String, metroRevision: String, metroLanguage: String, ids: Set<String>) = emptyList<TransitType>()
            override suspend fun getTransitType(metroId: String, metroRevision: String, metroLanguage: String, transitTypeId: String) = error("not used")
        })
        // Registers a fixed metro context with server id 7 and an empty configuration, both
        // resolved locally through loaded.
        app.appDataManager.registerPart("METRO_CONTEXT", loaded(MetroContext(MetroAreaInfo(ServerId(7), 3L, "Harbour City", "en", "NZ", null,
            LatLonE6(32_070_000, 34_780_000), emptyList(), emptyList(), null, Polylon(emptyList(), 0f)))))
        app.appDataManager.registerPart("CONFIGURATION", loaded(AppConfiguration(emptyMap())))
        val route = TripPlanFixtures.params.route
        // The time departs one hour ahead (3_600_000 ms) with autoSearch on; the first wait below
        // passes only once the opened screen has searched.
        val args = TripPlanArgs(
            TripPlanParamLocation(route.origin.coordinates, "Home", null, LocationType.COORDINATE, LocationSourceType.TAP_ON_MAP),
            TripPlanParamLocation(route.destination.coordinates, "Central", null, LocationType.COORDINATE, LocationSourceType.TAP_ON_MAP),
            null, TripPlanTime(UtcTime(System.currentTimeMillis() + 3_600_000), TripPlanTime.Type.DEPART, false), autoSearch = true,
        )
        val tripPlan = Robolectric.buildActivity(TripPlanActivity::class.java,
            Intent(app, TripPlanActivity::class.java).putExtra("trip_plan_args", args)).setup().get()
        idleUntil(tripPlan) { searches.isNotEmpty() }
        assertEquals(false, searches.first().personalPreferences.isAccessibleRoutes)

        val preferences = Robolectric.buildActivity(TripPlanPreferencesActivity::class.java,
            Intent(app, TripPlanPreferencesActivity::class.java)).setup().get()
        click(preferences, app.getString(R.string.trip_plan_preference_accessibility_title))
        // Robolectric does not start the next screen itself, so the intent the row started is
        // taken from the queue, checked and built by hand.
        val opened = shadowOf(preferences).nextStartedActivity
        assertEquals(AccessibilityPreferencesActivity::class.java.name, opened.component?.className)
        val accessibility = Robolectric.buildActivity(AccessibilityPreferencesActivity::class.java, opened).setup().get()
        click(accessibility, "Settings accessibility routes title")

        // Waits for any search with the flag on, which only the still-open trip plan screen can
        // send; the last search must then carry it.
        idleUntil(tripPlan) { searches.any { it.personalPreferences.isAccessibleRoutes } }
        assertEquals(true, searches.last().personalPreferences.isAccessibleRoutes)
    }
}
