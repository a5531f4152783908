/*
 * Launches the real TripPlanPreferencesActivity inside the app's generated component, with every
 * HTTP call rewritten to a local server. That server answers revision 3 to the metro revision
 * lookup and a configuration listing SLOW_WALKING walking preference types to everything else.
 * Each test must call open first, because open installs the redirect and replaces the transit type
 * repository before the activity starts. showWalkingRow then polls the Compose semantics tree
 * until the walking row appears. Each test then clicks a node from that tree and checks what the
 * activity did.
 */
package com.cytadex.feature.tripplan.preferences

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
import com.cytadex.data.gtfs.TransitType
import com.cytadex.data.gtfs.transittype.TransitTypeRepository
import com.cytadex.feature.tripplan.R
import com.cytadex.feature.tripplan.preferences.walking.TripPlanWalkingPreferencesActivity
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.conf.MVPropertiesConfiguration
import com.telmezo.cytadex.protocol.sync.MVMetroRevisionResponse
import io.ktor.client.request.HttpSendPipeline
import io.ktor.http.URLProtocol
import java.net.InetSocketAddress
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
 * The trip plan preferences screen of the stored user's metro (7), whose configuration (from a stand-in
 * CDN on this machine) offers walking preferences: its walking row opens the walking preferences screen, and its
 * close icon closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredUserApplication::class)
class TripPlanPreferencesActivityTest {

    /**
     * The application Robolectric built from the Config annotation; the cast holds because
     * StoredUserApplication is a CytadexAppApplication.
     */
    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication

    /**
     * Port 0 lets the system pick a free port, read later from server.address. The server starts
     * as the test instance is built, so each test has its own running server.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // One handler serves every path; only paths ending in MetroRevisionNumber are told apart,
        // and every other request gets the configuration.
        createContext("/") { exchange ->
            if (exchange.requestURI.path.endsWith("MetroRevisionNumber")) {
                // The is-set flag is set as well, so the revision counts as present when the
                // Thrift answer is written.
                exchange.answerThrift(MVMetroRevisionResponse().apply { revisionNumber = 3; setRevisionNumberIsSet(true) })
            } else {
                exchange.answerThrift(MVPropertiesConfiguration(1, hashMapOf("TRIP_PLANNER_WALKING_PREFERENCE_TYPES" to "SLOW_WALKING")))
            }
        }
        start()
    }

    /**
     * Stops the server with no delay after each test and frees its port.
     */
    @After
    fun stop() = server.stop(0)

    /**
     * The node and all its descendants, depth first, each parent before its children.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /**
     * The first Compose root found depth first under the view, or null.
     */
    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    private fun open(): TripPlanPreferencesActivity {
        // The cast to the generated implementation gives access to its httpClient and its private
        // fields.
        val component = app.generatedComponent() as AppComponentImpl
        // Intercepting at the State phase rewrites each outgoing request's protocol, host and port
        // before it is sent, leaving path and query alone, so every host the app calls is reached
        // on the local server over plain HTTP.
        component.httpClient.sendPipeline.intercept(HttpSendPipeline.State) {
            context.url.protocol = URLProtocol.HTTP
            context.url.host = "127.0.0.1"
            context.url.port = server.address.port
        }
        // The metro's own transit types come from its GTFS metro data, which this job does not need.
        AppComponentImpl::class.java.getDeclaredField("transitTypeRepository").apply { isAccessible = true }.set(component, object : TransitTypeRepository {
            // The lookups by metro return empty lists, so the screen gets no transit types.
            override suspend fun getTransitTypes(metroId: String, metroRevision: String, metroLanguage: String) = emptyList<TransitType>()
            override suspend fun getTransitTypesByKeys(metroId: String, metroRevision: String, metroLanguage: String, ids: Set<String>) = emptyList<TransitType>()
            // Throws if the screen ever asks for a single type by id.
            override suspend fun getTransitType(metroId: String, metroRevision: String, metroLanguage: String, transitTypeId: String) = error("not used")
        })
        // setup creates, starts and resumes the activity, so its content is set before any node is
        // looked up.
        return Robolectric.buildActivity(TripPlanPreferencesActivity::class.java,
            Intent(app, TripPlanPreferencesActivity::class.java)).setup().get()
    }

    /**
     * The row only appears after the configuration arrives from the server on other threads, so
     * this polls for up to 30 seconds.
     */
    private fun showWalkingRow(screen: TripPlanPreferencesActivity): SemanticsNode {
        // The walking row is recognised by this exact text; a node whose text merely contains it
        // does not match.
        val walking = app.getString(R.string.trip_plan_preference_disclaimer_title)
        // Rebuilds the node list on every call, because the Compose root and its nodes change
        // between rounds; the list is empty until a Compose root exists.
        val shown = { root(screen.window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode?.let(::nodes).orEmpty() }
        fun row() = shown().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == walking } }
        // A wall-clock deadline, because the server answers on its own threads and real time has
        // to pass.
        val deadline = System.currentTimeMillis() + 30_000
        while (row() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // Robolectric draws no frame: the Compose view is laid out as a frame would.
            root(screen.window.decorView)?.measureAndLayoutForTest()
            // A short sleep between rounds gives those threads time to deliver.
            Thread.sleep(20)
        }
        // A row still missing at the deadline fails here rather than as a null further on.
        assertTrue("the walking preferences row is not shown", row() != null)
        // Read again rather than kept, so the returned node comes from the tree as it is now.
        return row()!!
    }

    @Test
    fun walkingRowOpensTheWalkingPreferences() {
        val screen = open()
        // The text node may carry no click of its own; walking up the parents finds the nearest
        // node with a click action, and first throws if none has one.
        generateSequence(showWalkingRow(screen)) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Runs the click's queued work, so the started intent is recorded.
        shadowOf(Looper.getMainLooper()).idle()

        // nextStartedActivity takes the next intent the activity started, or null when there is
        // none, so a missing start fails on the class name.
        assertEquals(TripPlanWalkingPreferencesActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test
    fun theCloseIconClosesTheScreen() {
        val screen = open()
        // Called only to wait until the screen has loaded; the returned row is not used.
        showWalkingRow(screen)
        // The bar's close icon is the screen's first clickable node without a text.
        val close = nodes(root(screen.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && nodes(n).none { SemanticsProperties.Text in it.config } }
        close.config[SemanticsActions.OnClick].action!!.invoke()
        // Runs the click's queued work on the main looper before the check.
        shadowOf(Looper.getMainLooper()).idle()

        // isFinishing turns true once finish has been called; the activity is not destroyed here.
        assertTrue("the screen is still open", screen.isFinishing)
    }
}
