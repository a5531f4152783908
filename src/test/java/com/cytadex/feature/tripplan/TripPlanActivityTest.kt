package com.cytadex.feature.tripplan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArraySet
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.core.MetroContext
import app.itinerary.context.LatestItineraryResult
import app.metro3.MetroAreaInfo
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.TripPlanRepositories
import com.cytadex.app.itinerary.StepByStepActivity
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
import com.cytadex.data.tripplan.history.HistoryTripPlansRepository
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.feature.tripplan.history.HistoryTripPlanActivity
import com.cytadex.feature.tripplan.itineraries.ItinerariesActivity
import com.cytadex.feature.tripplan.nogroup.ItinerariesNoGroupingActivity
import com.passportparking.mobile.transit.jta.R as AppR
import com.cytadex.feature.tripplan.model.TripPlanAction
import com.cytadex.feature.tripplan.model.TripPlanResultItem
import com.cytadex.feature.tripplan.model.TripPlanContentUiState
import feature.tripplan.action.TripPlanEventHandler
import feature.tripplan.action.TripPlanItemAction
import com.cytadex.feature.tripplan.model.TripPlanUiState
import com.cytadex.feature.tripplan.model.TripPlanParamLocation
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.network.model.ServerId
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.conf.MVPropertiesConfiguration
import com.telmezo.cytadex.protocol.sync.MVMetroRevisionResponse
import com.telmezo.cytadex.protocol.tripplanner.MVGroupType
import com.telmezo.cytadex.protocol.tripplanner.MVSectionType
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSection
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSectionedResponse
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSections
import config.AppConfiguration
import io.ktor.client.request.HttpSendPipeline
import io.ktor.http.URLProtocol
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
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
 * The trip plan screen, opened as the history screen opens it (trip_plan_args, searching at once),
 * for the stored user's metro (7): it plans the trip on a stand-in app server on this machine and
 * lists the answer's first section and its itinerary; a click on the walk opens its step-by-step
 * screen. The finished plan is kept: the history screen lists it and plans it again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredUserApplication::class)
class TripPlanActivityTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    private val searches = CopyOnWriteArrayList<String>()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            exchange.requestBody.readBytes()
            when {
                path.endsWith("MetroRevisionNumber") ->
                    exchange.answerThrift(MVMetroRevisionResponse().apply { revisionNumber = 3; setRevisionNumberIsSet(true) })
                path.endsWith("TripPlanner2/Search") -> {
                    searches += path
                    exchange.answerThrift(
                        MVTripPlanSectionedResponse.tripPlanSections(MVTripPlanSections(listOf(
                            // The suggested section shows one of its two itineraries: the rest are behind its show-more row.
                            MVTripPlanSection(1, MVSectionType.SUGGESTED_ROUTES, null, "Suggested").apply { maxItemsToDisplay = 1; setMaxItemsToDisplayIsSet(true) },
                            MVTripPlanSection(2, MVSectionType.WALK_ONLY, null, "Walking"),
                            MVTripPlanSection(3, MVSectionType.NO_GROUPING, null, "Lines"),
                        ), false)),
                        MVTripPlanSectionedResponse.itinerary(walkItinerary("a", 1, MVGroupType.NONE)),
                        MVTripPlanSectionedResponse.itinerary(walkItinerary("c", 1, MVGroupType.NONE)),
                        MVTripPlanSectionedResponse.itinerary(walkItinerary("b", 2, MVGroupType.NONE)),
                        MVTripPlanSectionedResponse.itinerary(walkItinerary("3x", 3, MVGroupType.NO_GROUPING)),
                    )
                }
                else -> exchange.answerThrift(MVPropertiesConfiguration(1, hashMapOf()))
            }
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    private fun loaded(part: Any) = object : AppDataPartLoader<Any>() {
        override fun loadLocally(cytadexApplication: Context, appDataManager: AppDataManager, s: String) = part
    }

    private fun shown(screen: Activity) = root(screen.window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode?.let(::nodes).orEmpty()

    private fun texts(screen: Activity) = shown(screen).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Runs the main looper until the condition holds, 25 s at most. Robolectric draws no frame, so the screen's
     * Compose view is measured and laid out here as a frame would (a list that grows asks for no more than that).
     */
    private fun idleUntil(screen: Activity?, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 25_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            screen?.let { root(it.window.decorView)?.measureAndLayoutForTest() }
            Thread.sleep(20)
        }
    }

    /** Waits (25 s at most) for the answer's first section and an itinerary's row. */
    private fun awaitItineraries(screen: Activity) {
        fun listed() = texts(screen).contains("Suggested") && texts(screen).any { it.contains(" - ") }
        idleUntil(screen) { listed() }
        assertTrue("the plan's itineraries are not shown: ${texts(screen)}", listed())
    }

    /** Clicks the clickable node that holds (or is the parent of) the text, once it shows (25 s at most). */
    private fun click(screen: Activity, text: (String) -> Boolean) {
        fun find() = shown(screen).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text(it.text) } }
        idleUntil(screen) { find() != null }
        val node = find() ?: error("nothing to click is shown: ${texts(screen)}")
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The trip plan screen opened as the history screen opens it (trip_plan_args, searching at once), or by the
     * intent given, once its itineraries show.
     */
    private fun planTrip(opener: Intent? = null): TripPlanActivity {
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
        // The metro and its configuration, which the itineraries are read with.
        app.appDataManager.registerPart("METRO_CONTEXT", loaded(MetroContext(MetroAreaInfo(ServerId(7), 3L, "Harbour City", "en", "NZ", null,
            LatLonE6(32_070_000, 34_780_000), emptyList(), emptyList(), null, Polylon(emptyList(), 0f)))))
        app.appDataManager.registerPart("CONFIGURATION", loaded(AppConfiguration(emptyMap())))
        val route = TripPlanFixtures.params.route
        val args = TripPlanArgs(
            TripPlanParamLocation(route.origin.coordinates, "Home", null, LocationType.COORDINATE, LocationSourceType.TAP_ON_MAP),
            TripPlanParamLocation(route.destination.coordinates, "Central", null, LocationType.COORDINATE, LocationSourceType.TAP_ON_MAP),
            null, TripPlanTime(UtcTime(System.currentTimeMillis() + 3_600_000), TripPlanTime.Type.DEPART, false), autoSearch = true,
        )
        val screen = Robolectric.buildActivity(TripPlanActivity::class.java,
            opener ?: Intent(app, TripPlanActivity::class.java).putExtra("trip_plan_args", args)).setup().get()

        awaitItineraries(screen)
        assertTrue(texts(screen).containsAll(listOf("Home", "Central")))
        return screen
    }

    @Test
    fun theTripIsPlannedOnTheServerAndItsItinerariesListed() {
        val screen = planTrip()
        assertEquals(1, searches.size)

        // The walk's row opens its step-by-step screen.
        click(screen) { it.contains(" - ") }
        assertEquals(StepByStepActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    /** A trip plan link that opens the screen gives its places (TripPlanUriParser), and the trip is planned at once. */
    @Test
    fun aTripPlanLinkIsPlanned() {
        val link = "cytadex://tripplan?orig_lat=32.07&orig_lon=34.78&orig_name=Home&dest_lat=32.08&dest_lon=34.78&dest_name=Central"
        planTrip(Intent(Intent.ACTION_VIEW, Uri.parse(link), app, TripPlanActivity::class.java))
        assertEquals(1, searches.size)
    }

    @Test
    fun aSectionsShowMoreRowListsAllItsItineraries() {
        val planned = planTrip()
        click(planned) { it == app.getString(R.string.show_more) }
        val opened = shadowOf(planned).nextStartedActivity
        assertEquals(ItinerariesActivity::class.java.name, opened.component?.className)

        // The list is titled with the section's name and shows both of its itineraries, read back from the kept plan.
        val screen = Robolectric.buildActivity(ItinerariesActivity::class.java, opened).setup().get()
        idleUntil(screen) { texts(screen).count { it.contains(" - ") } >= 2 }
        assertEquals("the section's itineraries are not listed: ${texts(screen)}", 2, texts(screen).count { it.contains(" - ") })
        assertTrue(texts(screen).contains("Suggested"))
        assertEquals(1, searches.size)

        click(screen) { it.contains(" - ") }
        assertEquals(StepByStepActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test
    fun aSectionsNoGroupingRowOpensItsItinerariesOfThePlan() {
        val planned = planTrip()
        // The section's no-grouping row (below the screen's fold) is handed to the screen's event handler as its click is.
        fun row() = ((planned.tripPlanViewModel.tripPlanUiState.value as? TripPlanUiState.Success)?.contentUiState as? TripPlanContentUiState.TripPlanResults)
            ?.items?.filterIsInstance<TripPlanResultItem.TripPlanNoGroupingResultItem>()?.firstOrNull()
        idleUntil(null) { row() != null }
        val row = row() ?: error("the plan has no no-grouping row")
        assertEquals("Lines", row.contentDescription.text)
        TripPlanEventHandler(planned, planned.tripPlanBridge, planned.analyticsRecorder, null, planned.tripPlanViewModel)
            .handleEvent(TripPlanItemAction.TripPlanItemClicked(row.actionData))
        val opened = shadowOf(planned).nextStartedActivity
        assertEquals(ItinerariesNoGroupingActivity::class.java.name, opened.component?.className)

        // The section's itineraries are read back from the kept plan by its request and section ids (an unknown
        // plan or section shows the error); a walk has no ride to list.
        val screen = Robolectric.buildActivity(ItinerariesNoGroupingActivity::class.java, opened).setup().get()
        val loading = app.getString(AppR.string.loading)
        idleUntil(screen) { !texts(screen).contains(loading) }
        assertTrue("the section's itineraries are not read: ${texts(screen)}",
            texts(screen).none { it == loading || it == app.getString(AppR.string.general_error_title) })
    }

    /**
     * A transit row's click keeps its itinerary as the latest in both stores: its id in the trip planner's store and
     * the itinerary as the latest itinerary part's item, which the home screen's latest itinerary card shows.
     */
    @Test
    fun aTransitRowsClickKeepsItsItineraryAsTheLatest() {
        val planned = planTrip()
        val results = (planned.tripPlanViewModel.tripPlanUiState.value as TripPlanUiState.Success).contentUiState as TripPlanContentUiState.TripPlanResults
        // The itinerary is read back from the kept plan, which is kept once the plan's flow completes.
        idleUntil(null) { runBlocking { history().loadHistoryTripPlan(results.id) } != null }
        val latest = app.appDataManager.getTask<LatestItineraryResult>("LATEST_ITINERARY_CONTROLLER")
        idleUntil(null) { latest.isComplete }
        val row = results.items.filterIsInstance<TripPlanResultItem.TripPlanItineraryResultItem>().first()
        val itinerary = row.actionData as TripPlanAction.WalkActionData

        TripPlanEventHandler(planned, planned.tripPlanBridge, planned.analyticsRecorder, null, planned.tripPlanViewModel)
            .onTransitLineAction(TripPlanAction.TransitLineActionData(itinerary.itineraryId, false, null, ArraySet(), itinerary.oldItinerary))
        idleUntil(null) { latest.result.latestItem != null }
        assertEquals((itinerary.oldItinerary as Itinerary).id, latest.result.latestItem?.itinerary?.id)
    }

    private fun history() = (TripPlanRepositories::class.java.getDeclaredField("history\$delegate").apply { isAccessible = true }
        .get((app.generatedComponent() as AppComponentImpl).tripPlan) as Lazy<*>).value as HistoryTripPlansRepository

    @Test
    fun thePlanIsKeptInHistoryAndPlannedAgainFromThere() {
        val planned = planTrip()
        val requestId = ((planned.tripPlanViewModel.tripPlanUiState.value as TripPlanUiState.Success).contentUiState as TripPlanContentUiState.TripPlanResults).id
        // The finished plan is kept (on the application's scope) under its request id.
        val history = history()
        // It is kept once the plan's flow completes, which its collectors on the main looper let it do.
        idleUntil(null) { runBlocking { history.loadHistoryTripPlan(requestId) } != null }

        val screen = Robolectric.buildActivity(HistoryTripPlanActivity::class.java, HistoryTripPlanActivity.createStartIntent(app, requestId)).setup().get()
        awaitItineraries(screen)
        assertEquals(1, searches.size)

        click(screen) { it == app.getString(TripPlanStringResourceIds.tripplan_itinerary_search_again) }
        val again = shadowOf(screen).nextStartedActivity
        assertEquals(TripPlanActivity::class.java.name, again.component?.className)
        val args = again.getParcelableExtra<TripPlanArgs>("trip_plan_args")!!
        assertEquals(listOf("Home", "Central"), listOf(args.origin?.description, args.destination?.description))
        assertTrue(args.autoSearch)
    }
}
