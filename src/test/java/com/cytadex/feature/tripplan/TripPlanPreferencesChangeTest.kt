/*
 * Checks that choosing slow walking on the walking preferences screen makes an already open trip
 * plan screen search again with slow walking set. A local HTTP server decodes each trip plan
 * search and records its slow walking flag, and answers every other request with fixed Thrift
 * replies. The app's HTTP client is redirected to that server, and the metro context,
 * configuration and transit types are put in place before the plan screen opens. The test then
 * drives three Robolectric activities through their Compose semantics trees. It builds each next
 * screen by hand from the intent the previous click started, and waits on the server's record
 * after each step.
 */
package com.cytadex.feature.tripplan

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
import com.cytadex.data.tripplan.TripPlanFixtures.walkItinerary
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.feature.tripplan.model.TripPlanParamLocation
import com.cytadex.feature.tripplan.preferences.TripPlanPreferencesActivity
import com.cytadex.feature.tripplan.preferences.walking.TripPlanWalkingPreferencesActivity
import com.cytadex.network.model.ServerId
import com.cytadex.feature.tripplan.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.conf.MVPropertiesConfiguration
import com.telmezo.cytadex.protocol.sync.MVMetroRevisionResponse
import com.telmezo.cytadex.protocol.tripplanner.MVGroupType
import com.telmezo.cytadex.protocol.tripplanner.MVSectionType
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanRequest
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSection
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSectionedResponse
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSections
import config.AppConfiguration
import io.ktor.client.request.HttpSendPipeline
import io.ktor.http.URLProtocol
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TIOStreamTransport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * The trip plan screen's preferences (its options button, the preferences screen's walking row, the
 * walking screen's slow walking) change the plan that the screen has on: it plans again on the
 * stand-in app server with slow walking.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredUserApplication::class)
class TripPlanPreferencesChangeTest {

    /**
     * JUnit makes a new instance for every test, so each test gets this application cast and its
     * own server, which starts when the instance is built.
     */
    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    /** Each search's slow walking, as the server reads it. */
    private val slowWalking = CopyOnWriteArrayList<Boolean>()

    /**
     * Port 0 lets the system pick a free port, which is read back later through
     * server.address.port. A backlog of 0 takes the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // The root context matches every request path, so the `when` below is the only routing.
        // Any path it doesn't name gets a properties configuration that sets
        // TRIP_PLANNER_WALKING_PREFERENCE_TYPES to "SLOW_WALKING".
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            when {
                path.endsWith("MetroRevisionNumber") ->
                    exchange.answerThrift(MVMetroRevisionResponse().apply { revisionNumber = 3; setRevisionNumberIsSet(true) })
                // Each search is decoded as a binary Thrift request from the body. Its
                // isSlowWalking is recorded, and it is answered with one "Suggested" section
                // header and a single walk itinerary "a".
                path.endsWith("TripPlanner2/Search") -> {
                    val request = MVTripPlanRequest().apply { read(TBinaryProtocol(TIOStreamTransport(exchange.requestBody))) }
                    slowWalking += request.personalPreferences.isSlowWalking
                    exchange.answerThrift(
                        MVTripPlanSectionedResponse.tripPlanSections(MVTripPlanSections(listOf(
                            MVTripPlanSection(1, MVSectionType.SUGGESTED_ROUTES, null, "Suggested")), false)),
                        MVTripPlanSectionedResponse.itinerary(walkItinerary("a", 1, MVGroupType.NONE)),
                    )
                }
                else -> exchange.answerThrift(MVPropertiesConfiguration(1, hashMapOf("TRIP_PLANNER_WALKING_PREFERENCE_TYPES" to "SLOW_WALKING")))
            }
        }
        // Calling start() inside apply means the server is listening before any test code runs.
        start()
    }

    /**
     * Stops the server without waiting for open exchanges once each test finishes.
     */
    @After
    fun stop() = server.stop(0)

    /**
     * Lists the nodes depth first, each node before its children. A root with children A (which
     * has A1) and B gives [root, A, A1, B].
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /**
     * Returns the view itself when it is a Compose test root, and otherwise the first such root
     * found in its children, depth first. It returns null when the tree has none.
     */
    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    /**
     * Gives an AppDataPartLoader whose loadLocally hands back `part` whatever arguments it gets.
     */
    private fun loaded(part: Any) = object : AppDataPartLoader<Any>() {
        override fun loadLocally(cytadexApplication: Context, appDataManager: AppDataManager, s: String) = part
    }

    /**
     * Reads the unmerged tree, so text on a child is not folded into its clickable parent. The
     * result is an empty list when the screen has no Compose root or semantics owner.
     */
    private fun shown(screen: Activity) = root(screen.window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode?.let(::nodes).orEmpty()

    /** Runs the main looper (laying the Compose screens out, as a frame would) until the condition holds, 30 s at most. */
    private fun idleUntil(what: String, vararg screens: Activity, condition: () -> Boolean) {
        // The deadline is wall-clock time: 30_000 ms from now.
        val deadline = System.currentTimeMillis() + 30_000
        // The condition is checked before the first round, so one that already holds costs
        // nothing. Otherwise each round is about 20 ms plus the work, so roughly 1500 rounds at
        // most.
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // Laying the screens out lets composition catch up with new state, so their semantics
            // trees show it before the condition is checked again.
            screens.forEach { root(it.window.decorView)?.measureAndLayoutForTest() }
            // The pause gives the server thread and background coroutines time to answer between
            // rounds.
            Thread.sleep(20)
        }
        // The condition is checked once more, so a timeout fails the test with `what` as the
        // message.
        assertTrue(what, condition())
    }

    /** Clicks the clickable node that holds the text, once it shows, and gives the screen it opened. */
    private fun click(screen: Activity, text: String): Intent {
        // A node matches only when one of its Text entries equals `text` exactly. Nodes without
        // Text are treated as having no entries.
        fun find() = shown(screen).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        idleUntil("$text is not shown", screen) { find() != null }
        // The text often sits on a child of the clickable row, so the walk climbs parents to the
        // first node with an OnClick. `first` throws if no ancestor has one.
        generateSequence(find()) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Running the looper lets the click's queued work, such as starting an activity, happen
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        // With no started activity, an empty Intent is returned. Its null component makes the
        // caller's class-name assertEquals fail instead of throwing.
        return shadowOf(screen).nextStartedActivity ?: Intent()
    }

    @Test
    fun slowWalkingChosenInThePreferencesIsPlannedWith() {
        val component = app.generatedComponent() as AppComponentImpl
        component.httpClient.sendPipeline.intercept(HttpSendPipeline.State) {
            context.url.protocol = URLProtocol.HTTP
            context.url.host = "127.0.0.1"
            context.url.port = server.address.port
        }
        // The metro's own transit types come from its GTFS metro data, which this job does not need.
        AppComponentImpl::class.java.getDeclaredField("transitTypeRepository").apply { isAccessible = true }.set(component, object : TransitTypeRepository {
            override suspend fun getTransitTypes(metroId: String, metroRevision: String, metroLanguage: String) = emptyList<TransitType>()
            override suspend fun getTransitTypesByKeys(metroId: String, metroRevision: String, metroLanguage: String, ids: Set<String>) = emptyList<TransitType>()
            override suspend fun getTransitType(metroId: String, metroRevision: String, metroLanguage: String, transitTypeId: String) = error("not used")
        })
        // The metro context and configuration are registered as data parts before the plan screen
        // opens and reads them.
        app.appDataManager.registerPart("METRO_CONTEXT", loaded(MetroContext(MetroAreaInfo(ServerId(7), 3L, "Harbour City", "en", "NZ", null,
            LatLonE6(32_070_000, 34_780_000), emptyList(), emptyList(), null, Polylon(emptyList(), 0f)))))
        app.appDataManager.registerPart("CONFIGURATION", loaded(AppConfiguration(emptyMap())))
        val route = TripPlanFixtures.params.route
        // Home and Central sit at the fixture route's coordinates, with a departure one hour
        // (3_600_000 ms) from now. The first search then comes with no click at all.
        val args = TripPlanArgs(
            TripPlanParamLocation(route.origin.coordinates, "Home", null, LocationType.COORDINATE, LocationSourceType.TAP_ON_MAP),
            TripPlanParamLocation(route.destination.coordinates, "Central", null, LocationType.COORDINATE, LocationSourceType.TAP_ON_MAP),
            null, TripPlanTime(UtcTime(System.currentTimeMillis() + 3_600_000), TripPlanTime.Type.DEPART, false), autoSearch = true,
        )
        // setup() takes the activity through create, start and resume, with the arguments under
        // "trip_plan_args".
        val planner = Robolectric.buildActivity(TripPlanActivity::class.java,
            Intent(app, TripPlanActivity::class.java).putExtra("trip_plan_args", args)).setup().get()
        idleUntil("the trip is not planned", planner) { slowWalking.isNotEmpty() }
        // Exactly one search so far, and it did not ask for slow walking.
        assertEquals(listOf(false), slowWalking.toList())

        // Robolectric only records started activities, so each next screen is built here from the
        // intent the click started, after checking its class.
        val preferences = click(planner, app.getString(TripPlanStringResourceIds.trip_plan_options))
        assertEquals(TripPlanPreferencesActivity::class.java.name, preferences.component?.className)
        val preferencesScreen = Robolectric.buildActivity(TripPlanPreferencesActivity::class.java, preferences).setup().get()
        val walking = click(preferencesScreen, app.getString(R.string.trip_plan_preference_disclaimer_title))
        assertEquals(TripPlanWalkingPreferencesActivity::class.java.name, walking.component?.className)
        val walkingScreen = Robolectric.buildActivity(TripPlanWalkingPreferencesActivity::class.java, walking).setup().get()
        // The intent returned by this click is not used. What counts is the plan screen searching
        // again.
        click(walkingScreen, app.getString(TripPlanStringResourceIds.walk_options_slow_title))

        // Only the plan screen is laid out while waiting. The failure message shows every recorded
        // flag.
        idleUntil("the trip is not planned again with slow walking: $slowWalking", planner) { slowWalking.lastOrNull() == true }
    }
}
