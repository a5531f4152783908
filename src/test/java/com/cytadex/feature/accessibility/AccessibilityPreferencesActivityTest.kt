/*
 * Runs the accessibility preferences screen end to end on an application with a stored user. A
 * local HttpServer answers every path with a Thrift properties configuration, and an interceptor
 * on the app's HTTP client sends every request there. The test finds Compose texts by walking the
 * semantics tree, clicks the routes option, then reads the accessibility user preferences
 * repository until the flag is set. The server starts when the test object is built and is stopped
 * after each test.
 */
package com.cytadex.feature.accessibility

import android.app.Activity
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
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.conf.MVPropertiesConfiguration
import io.ktor.client.request.HttpSendPipeline
import io.ktor.http.URLProtocol
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
 * The accessibility preferences screen, opened as the trip plan preferences open it, for the stored
 * user's metro, whose configuration (from a stand-in CDN on this machine) offers accessible routes:
 * switching them on keeps the choice in the user's accessibility preferences, which the trip plan
 * preferences read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredUserApplication::class)
class AccessibilityPreferencesActivityTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    private val component = app.generatedComponent() as AppComponentImpl

    /**
     * Port 0 lets the system pick a free port, read back later from server.address.port; every
     * request gets the same configuration, which lists the accessible-routes preference type.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            exchange.answerThrift(MVPropertiesConfiguration(9, hashMapOf(
                "USER_PROFILE_ACCESSIBILITY_PREFERENCE_TYPES" to "TRIP_PLAN_ACCESSIBLE_ROUTES")))
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    /**
     * Gathers the texts of a node and all its descendants, depth first; used only in the failure
     * message.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    /**
     * Depth-first search for the first node whose own text entries include an exact match.
     */
    private fun find(node: SemanticsNode, text: String): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) node
        else node.children.firstNotNullOfOrNull { find(it, text) }

    /**
     * Searches the view hierarchy depth first for the view that hosts Compose, returning null if
     * none is attached yet.
     */
    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    /** Runs the main looper until the screen shows the text (10 s at most). */
    private fun awaitText(screen: Activity, text: String): SemanticsNode {
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // The unmerged tree keeps each text on its own node instead of folding it into a
            // clickable parent.
            val node = root(screen.window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode
            val found = node?.let { find(it, text) }
            if (found != null) return found
            // Past the deadline, check throws IllegalStateException listing every text the screen
            // held.
            check(System.currentTimeMillis() < deadline) { "no '$text' in ${node?.let(::texts)}" }
            Thread.sleep(20)
        }
    }

    @Test
    fun switchingAccessibleRoutesOnKeepsTheChoice() {
        // In the State phase of sending, each request's scheme, host and port are rewritten, so
        // configuration requests reach the local server whatever host they name.
        component.httpClient.sendPipeline.intercept(HttpSendPipeline.State) {
            context.url.protocol = URLProtocol.HTTP
            context.url.host = "127.0.0.1"
            context.url.port = server.address.port
        }
        val screen = Robolectric.buildActivity(AccessibilityPreferencesActivity::class.java,
            Intent(app, AccessibilityPreferencesActivity::class.java)).setup().get()

        awaitText(screen, "Settings accessibility title")
        val routes = awaitText(screen, "Settings accessibility routes title")
        // The text node itself may have no click action, so this walks up its parents to the first
        // one that does and invokes it.
        generateSequence(routes) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!()
        // Runs the main-thread work the click queued.
        shadowOf(Looper.getMainLooper()).idle()

        val preferences = runBlocking {
            withTimeout(30_000) {
                // Skips emissions where the flag is still null, for up to 30 s, so the stored
                // choice has time to arrive.
                component.accessibilityUserPreferencesRepository.observeAccessibilityUserPreferences()
                    .first { it.isTripPlanAccessibleRouteOn != null }
            }
        }
        assertEquals(true, preferences.isTripPlanAccessibleRouteOn)
    }
}
