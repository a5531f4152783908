/*
 * Runs the real LineChipsFragment in a bare activity after swapping four repositories in the app's
 * generated component by reflection: configuration turns on both the service alerts tab and
 * homepage lines, and the metro data is fixed and empty. Compose content is read through
 * semantics. roots finds every ViewRootForTest under the window, nodes flattens each semantics
 * tree, and texts collects every text. The test polls until the alerts chip appears and clicks it
 * through its OnClick action. It then builds the DordeNexActivity that the click started and
 * checks its title and its ServiceAlertFragment's config.
 */
package com.cytadex.app.home.homepage2.linechips

import analytics.ActivityAnalyticsFlow
import analytics.AnalyticsRecorderOwner
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.analytics2.LifecycleAnalyticsSession
import com.cytadex.CytadexBaseComponentActivity
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.dordenex.DordeNexActivity
import com.cytadex.app.dordenex.ServiceAlertFragment
import com.cytadex.data.configuration.ConfigurationKey
import com.cytadex.data.configuration.ConfigurationRepository
import com.cytadex.data.configuration.ConfigurationResult
import com.cytadex.data.favorites.FavoriteSource
import com.cytadex.data.favorites.linegroup.FavoriteLineGroups
import com.cytadex.data.favorites.linegroup.FavoriteLineGroupsRepository
import com.cytadex.data.gtfs.TransitType
import com.cytadex.data.gtfs.metrorevision.MetroRevisionInfo
import com.cytadex.data.gtfs.metrorevision.MetroRevisionInfoRepository
import com.cytadex.data.gtfs.transittype.TransitTypeRepository
import kotlinx.coroutines.flow.flowOf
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
 * The home map's line chips (the map home page holds them; a test host shows them here) show the All chip and,
 * where the metro turns the tab on, the service alerts chip, whose click opens the service alerts
 * screen with all its sections.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredUserApplication::class)
class LineChipsFragmentTest {

    /**
     * Minimal host that gives the fragment an analytics recorder and always reports itself as
     * resumed and started.
     */
    class ChipsHost : CytadexBaseComponentActivity(), AnalyticsRecorderOwner {
        override val analyticsRecorder = LifecycleAnalyticsSession(::getApplicationContext, ActivityAnalyticsFlow(this) { null }, lifecycle)
        override fun isActivityResumed() = true
        override fun isStarted() = true
    }

    /**
     * Depth-first list that holds the node itself first, then each child's subtree in order.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /**
     * Recursively collects every Compose root view in the tree, including nested ones, with
     * parents before children.
     */
    private fun roots(view: View): List<ViewRootForTest> = listOfNotNull(view as? ViewRootForTest) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } }).orEmpty()

    /**
     * Unmerged semantics keep each text node's own Text property instead of merging it into the
     * clickable chip, which is why the click below walks up parents.
     */
    private fun shown(screen: Activity) = roots(screen.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun texts(screen: Activity) = shown(screen).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Overwrites a private field of the application's generated component by name; a misspelled
     * name throws NoSuchFieldException.
     */
    private fun replace(app: CytadexAppApplication, field: String, value: Any) =
        AppComponentImpl::class.java.getDeclaredField(field).apply { isAccessible = true }.set(app.generatedComponent(), value)

    @Test
    fun theChipsShowAndTheServiceAlertsChipOpensTheServiceAlerts() {
        val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
        replace(app, "configurationRepository", object : ConfigurationRepository {
            // Both flags read "1"; key.parse turns each one into its key's typed value.
            val properties = mapOf("SUPPORT_SERVICE_ALERTS_TAB" to "1", "IS_HOMEPAGE_LINES_SUPPORTED" to "1")
            override suspend fun <T> fetch(metroId: String, key: ConfigurationKey<T>): T = key.parse(properties)
            override fun <T> observe(metroId: String, key: ConfigurationKey<T>) = flowOf(key.parse(properties))
            // Emits one result that maps each requested key to its value parsed from the same
            // properties.
            override fun observeAll(metroId: String, vararg keys: ConfigurationKey<*>) =
                flowOf(ConfigurationResult(androidx.collection.ArrayMap<ConfigurationKey<*>, Any?>().apply { keys.forEach { put(it, it.parse(properties)) } }))
        })
        replace(app, "metroRevisionInfoRepository", object : MetroRevisionInfoRepository {
            override suspend fun setMetroRevision(metroId: String, metroRevision: String) = Unit
            // The metro always reports revision "1" with no third value.
            override fun observeMetroRevisionInfo(metroId: String) = flowOf(MetroRevisionInfo(metroId, "1", null))
        })
        replace(app, "transitTypeRepository", object : TransitTypeRepository {
            override suspend fun getTransitTypes(metroId: String, metroRevision: String, metroLanguage: String) = emptyList<TransitType>()
            override suspend fun getTransitTypesByKeys(metroId: String, metroRevision: String, metroLanguage: String, ids: Set<String>) = emptyList<TransitType>()
            // Any single-type lookup fails the test with "not used"; only the list lookups may be
            // called.
            override suspend fun getTransitType(metroId: String, metroRevision: String, metroLanguage: String, transitTypeId: String): TransitType = error("not used")
        })
        replace(app, "favoriteLineGroups", object : FavoriteLineGroupsRepository {
            override suspend fun addFavoriteLineGroup(metroId: String, lineGroupId: String, source: FavoriteSource) = Unit
            override suspend fun removeFavoriteLineGroup(metroId: String, lineGroupId: String) = Unit
            override fun getFavoriteLinesGroupStream(metroId: String, metroRevision: String) = flowOf(FavoriteLineGroups(metroId, emptyList()))
        })

        val host = Robolectric.buildActivity(ChipsHost::class.java).setup().get()
        // android.R.id.content is the activity's content frame; commitNow attaches the fragment
        // before polling starts.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, LineChipsFragment()).commitNow()

        // Text of the service alerts chip, and also the title the opened screen must have.
        val alerts = "Service alerts activity title"
        // Polls for up to 30 s. Each pass drains the main looper and forces every Compose root to
        // measure and lay out, so chips produced by the flows show up in semantics.
        val deadline = System.currentTimeMillis() + 30_000
        while (alerts !in texts(host) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            roots(host.window.decorView).forEach { it.measureAndLayoutForTest() }
            Thread.sleep(20)
        }
        // The failure message lists every shown text, so a failure shows what was on screen.
        assertTrue("the chips are not shown: ${texts(host)}", alerts in texts(host) && "All" in texts(host))

        val text = shown(host).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == alerts } }
        // The text node may not be clickable itself; generateSequence starts at the node and
        // climbs to the nearest ancestor that has an OnClick action.
        val chip = generateSequence(text) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // Invoking the semantics action runs the chip's click handler without a touch event.
        chip.config[SemanticsActions.OnClick].action!!.invoke()
        // Robolectric records started activities instead of launching them; this takes the intent
        // the click sent.
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(DordeNexActivity::class.java.name, opened.component?.className)

        // Builds the target screen from that same intent, so its extras decide what it shows.
        val screen = Robolectric.buildActivity(DordeNexActivity::class.java, opened).setup().get()
        assertEquals(alerts, screen.title)
        val shownAlerts = screen.supportFragmentManager.fragments.filterIsInstance<ServiceAlertFragment>().single()
        // The header, the filters and the alerts sections must all be on.
        assertTrue(shownAlerts.config.showHeader && shownAlerts.config.showFilters && shownAlerts.config.showAlerts)
    }
}
