/*
 * Launches HomeActivity with a configuration that has only RECENT_ITINERARIES and the history
 * collection flag. It reads the screen through Compose semantics rather than view lookups. The
 * helpers find every Compose root in the window, flatten each root's unmerged semantics tree, and
 * collect the text values. The first test writes a plan into the app's own
 * HistoryTripPlansRepository, reached by reflection, then clicks the plan's row and its remove
 * control. The second test turns the flag off and checks the legacy bridge path.
 */
package com.cytadex.app.home.dashboard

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
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.TripPlanRepositories
import com.cytadex.app.home.HomeActivity
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.geo.LocationSourceType
import com.cytadex.core.model.geo.LocationType
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.tripplan.full.TripPlanConfig
import com.cytadex.data.tripplan.history.HistoryTripPlan
import com.cytadex.data.tripplan.history.HistoryTripPlansRepository
import com.cytadex.data.tripplan.model.TripPlanLocation
import com.cytadex.data.tripplan.model.TripPlanParams
import com.cytadex.data.tripplan.model.TripPlanRoute
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.data.tripplan.preferences.TripPlanRouteType
import com.cytadex.feature.tripplan.history.HistoryTripPlanActivity
import config.AppConfiguration
import kotlinx.coroutines.runBlocking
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

/**
 * The home's recent trips section (RECENT_ITINERARIES) lists the kept trip plans of the user's
 * metro while the configuration turns the history collection on; a click opens the kept plan.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredUserApplication::class)
class ItineraryHistorySectionTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication

    private fun place(name: String) = TripPlanLocation(LatLonE6(32_070_000, 34_780_000), name, null, LocationType.COORDINATE, LocationSourceType.TAP_ON_MAP)

    /**
     * Depth-first walk that lists each node before its children.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /**
     * Recursively collects every view in the hierarchy that is a Compose test root. A view that is
     * neither a root nor a group adds nothing.
     */
    private fun roots(view: View): List<ViewRootForTest> = listOfNotNull(view as? ViewRootForTest) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } }).orEmpty()

    /**
     * The unmerged tree keeps child texts as their own nodes instead of folding them into a
     * clickable parent, so a text can be found and its parent walked to afterwards.
     */
    private fun shown(screen: Activity) = roots(screen.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    /**
     * Every Text value of every shown node, in tree order. Nodes without text contribute nothing.
     */
    private fun texts(screen: Activity) = shown(screen).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * collection is the string value of the history flag: the tests pass "1" for on and "0" for
     * off. The loader is registered and then CONFIGURATION is invalidated, so the home's
     * configuration load goes through this loader.
     */
    private fun openHome(collection: String): HomeActivity {
        app.appDataManager.registerPart("CONFIGURATION", object : AppDataPartLoader<AppConfiguration>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) =
                AppConfiguration(mapOf("HOMEPAGE_SECTIONS" to "RECENT_ITINERARIES", "history_trip_plan_collection_enabled" to collection))
        })
        app.appDataManager.invalidate("CONFIGURATION")
        return Robolectric.buildActivity(HomeActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
    }

    /**
     * Polls for up to 30 s, idling the main looper every 20 ms. The final assert checks the
     * condition once more, and its message lists all texts on screen.
     */
    private fun waitFor(home: HomeActivity, what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("$what: ${texts(home)}", condition())
    }

    @Test
    fun theKeptPlansOfTheUsersMetroAreListedAndOpen() {
        // A Kotlin `by lazy` property keeps its Lazy in a field named with the "$delegate" suffix.
        // Reading that Lazy's value from the component's TripPlanRepositories yields the same
        // repository instance the section reads.
        val history = (TripPlanRepositories::class.java.getDeclaredField("history\$delegate").apply { isAccessible = true }
            .get((app.generatedComponent() as AppComponentImpl).tripPlan) as Lazy<*>).value as HistoryTripPlansRepository
        runBlocking {
            // The plan uses the stored user's metro id, since the section lists only plans of the
            // user's metro.
            history.setHistoryTripPlan(HistoryTripPlan("kept-1", UtcTime(System.currentTimeMillis()),
                TripPlanParams(StoredUserApplication.USER.metroId, TripPlanRoute(place("Harbour"), place("Museum"), emptyList()), "search",
                    TripPlanTime.createDepart(), TripPlanRouteType.LEAST_WALKING, emptySet(), false, null, false, emptyList(), false),
                TripPlanConfig(emptyList())))
        }

        val home = openHome("1")
        // The section is ready once its title and both place names of the plan appear.
        waitFor(home, "the kept plan is not listed") { texts(home).containsAll(listOf("Recent trips", "Harbour", "Museum")) }

        val text = shown(home).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Harbour" } }
        // Walks up from the "Harbour" text node through its parents to the first node with a click
        // action, which is the row itself.
        val row = generateSequence(text) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        row.config[SemanticsActions.OnClick].action!!.invoke()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(HistoryTripPlanActivity::class.java.name, opened.component?.className)
        // The started screen receives the kept plan's id, "kept-1", under historyTripPlanId.
        assertEquals("kept-1", opened.getStringExtra("historyTripPlanId"))

        // The row's cross removes the plan from the history, and the list with it.
        nodes(row).first { it.id != row.id && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor(home, "the removed plan is still listed") { "Harbour" !in texts(home) }
        // The repository itself no longer returns the plan, so the removal happened in storage and
        // not only on screen.
        assertEquals(null, runBlocking { history.loadHistoryTripPlan("kept-1") })
    }

    @Test
    fun withTheCollectionOffTheLegacySectionShowsNoPlans() {
        val home = openHome("0")
        val dashboard = home.supportFragmentManager.fragments.filterIsInstance<DashboardFragment>().first()
        // With the flag "0", the dashboard's ITINERARY_HISTORY bridge hosts the legacy
        // ItineraryHistorySection as a child fragment. The wait ends once that fragment is
        // present.
        waitFor(home, "the section is not shown") {
            (dashboard.childFragmentManager.findFragmentByTag("ITINERARY_HISTORY") as ItineraryHistoryBridgeSection?)
                ?.childFragmentManager?.fragments?.any { it is ItineraryHistorySection } == true
        }
        assertTrue(texts(home).none { it == "Recent trips" })
    }
}
