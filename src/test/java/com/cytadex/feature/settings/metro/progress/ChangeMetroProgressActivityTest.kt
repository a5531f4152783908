/*
 * Drives ChangeMetroProgressActivity with a confirmation-required intent for metro 5 while the
 * stored user is in metro 7. One local HTTP server answers the metro context, the metro list and,
 * with an empty 200, any other path, and every path it sees is recorded in asked. openConfirmation
 * points the Ktor client and the application's server URLs at that server and waits for the metro
 * 7 context before building the activity. awaitText polls the Compose semantics tree for a text,
 * and click fires that node's nearest clickable ancestor. The switch test then waits for the
 * restart intent and checks the stored user, the number of change calls and the reloaded context.
 */
package com.cytadex.feature.settings.metro.progress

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
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.users.MVCountriesResponse
import com.telmezo.cytadex.protocol.users.MVCountry
import com.telmezo.cytadex.protocol.users.MVMetroArea
import io.ktor.client.request.HttpSendPipeline
import io.ktor.http.URLProtocol
import java.net.InetSocketAddress
import java.time.Duration
import kotlinx.coroutines.flow.first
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
import testing.LocalServer
import testing.StoredUserApplication
import testing.answerMetroContext
import testing.awaitMetroContext
import testing.answerThrift

/**
 * The metro change screen opened with the intent its opener builds, for the stored user of metro 7:
 * it asks to switch to metro 5, and its switch button moves the user there on the app server (a
 * stand-in on this machine) and restarts the app in the new metro, whose data then loads; its stay
 * button closes the screen and leaves the user in metro 7.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredUserApplication::class)
class ChangeMetroProgressActivityTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    private val component = app.generatedComponent() as AppComponentImpl
    /**
     * Appended on the server's handler thread and counted on the test thread, so every access
     * synchronizes on the list itself.
     */
    private val asked = mutableListOf<String>()

    /** This machine's stand-in for the CDN's metro list and the app server's metro change and data. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Order matters: the path is recorded first, then answerMetroContext gets the first chance
        // to answer, then the metro list; anything else gets an empty reply.
        createContext("/") { exchange ->
            synchronized(asked) { asked += exchange.requestURI.path }
            // A true result means this exchange was already answered, so the handler stops here.
            if (exchange.answerMetroContext(1)) return@createContext
            // Any path containing MetroAliases gets the countries list with Haifa (7) and Tel Aviv
            // (5).
            if (exchange.requestURI.path.contains("MetroAliases")) {
                exchange.answerThrift(MVCountriesResponse().apply {
                    countries = listOf(MVCountry().apply {
                        id = 3; setIdIsSet(true); name = "Israel"
                        metroAreas = listOf(metro(7, "Haifa"), metro(5, "Tel Aviv"))
                    })
                })
            } else {
                // A length of -1 sends headers with no body, and close() ends the exchange; the
                // metro change call is answered this way.
                exchange.sendResponseHeaders(200, -1)
                exchange.close()
            }
        }
        start()
    }

    private fun metro(id: Int, name: String) = MVMetroArea().apply { this.id = id; setIdIsSet(true); this.name = name }

    @After
    fun stop() = server.stop(0)

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    private fun find(node: SemanticsNode, text: String): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) node
        else node.children.firstNotNullOfOrNull { find(it, text) }

    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    /** Runs the main looper until the screen shows text, the other threads' work included. */
    private fun awaitText(screen: ChangeMetroProgressActivity, text: String): SemanticsNode {
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val node = root(screen.window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode
            val found = node?.let { find(it, text) }
            // Returns the text node itself, which may not be clickable; click walks up from it.
            if (found != null) return found
            // After 30 s the failure lists every text shown, to tell a missing text from a wrong
            // one.
            check(System.currentTimeMillis() < deadline) { "no '$text' in ${node?.let(::texts)}" }
            Thread.sleep(20)
        }
    }

    /** Opens the confirmation screen for metro 5 while the user is in metro 7, with both request layers on [server]. */
    private fun openConfirmation(): ChangeMetroProgressActivity {
        // Rewrites each client request's protocol, host and port to the local server while keeping
        // its path.
        component.httpClient.sendPipeline.intercept(HttpSendPipeline.State) {
            context.url.protocol = URLProtocol.HTTP
            context.url.host = "127.0.0.1"
            context.url.port = server.address.port
        }
        // The app server and CDN URL resources both point at the same local server, so the metro
        // change and the data loads land there too.
        LocalServer.pointApplicationAt(LocalServer.url(server, "/"), R.string.server_path_app_server_url, R.string.server_path_cdn_server_url)
        // Blocks until the context for metro 7 is loaded, so the final check for metro 5 can only
        // pass after a real change.
        assertEquals(ServerId(7), awaitMetroContext().metroInfo.metroId)
        val intent = ChangeMetroProgressActivity.Launcher.createIntent(app, ChangeMetroProgressIntent("5", isConfirmationRequired = true))
        return Robolectric.buildActivity(ChangeMetroProgressActivity::class.java, intent).setup().get()
    }

    private fun click(node: SemanticsNode) {
        // Walks up from the node to the first ancestor with OnClick and runs it; first() throws if
        // there is none.
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!()
    }

    @Test
    fun theSwitchButtonMovesTheUserToTheAskedMetroAndRestartsTheApp() {
        val screen = openConfirmation()

        awaitText(screen, "Change metro area to")
        awaitText(screen, "Tel Aviv")
        awaitText(screen, "Change metro stay button Haifa")
        // Waiting for the switch button's text with Tel Aviv in it also shows that id 5 was
        // resolved through the metro list.
        val switch = awaitText(screen, "Change metro switch button Tel Aviv")
        click(switch)

        val deadline = System.currentTimeMillis() + 30_000
        // The restart comes only after the server call returns, so the loop polls for it; idleFor
        // also advances the looper clock by 500 ms to run delayed tasks.
        var restart = shadowOf(screen).nextStartedActivity
        while (restart == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(20)
            restart = shadowOf(screen).nextStartedActivity
        }
        // Only the component is compared: the restart must target the package's launcher activity.
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component, restart!!.component)
        // first() reads the stored user's current value; the metro id is kept as a string.
        assertEquals("5", runBlocking { component.userRepository.user.first()!!.metroId })
        // Exactly one change call is expected: a repeated request would make the count 2.
        assertEquals(1, synchronized(asked) { asked.count { it.endsWith("V4/UserDetails/ChangeUserMetro") } })
        assertEquals(ServerId(5), awaitMetroContext().metroInfo.metroId)
    }

    @Test
    fun theStayButtonClosesTheScreenAndKeepsTheUsersMetro() {
        val screen = openConfirmation()

        val stay = awaitText(screen, "Change metro stay button Haifa")
        click(stay)
        // Idles so the click's posted work runs before the finishing state and the stored user are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(screen.isFinishing)
        assertEquals("7", runBlocking { component.userRepository.user.first()!!.metroId })
        // Zero change calls: staying makes no metro change request.
        assertEquals(0, synchronized(asked) { asked.count { it.endsWith("V4/UserDetails/ChangeUserMetro") } })
    }
}
