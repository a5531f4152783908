/*
 * Drives the metro picker and the metro change screen under Robolectric against a local HTTP
 * server. The server answers every request path with the same Thrift countries list, which holds
 * metro 7 (Haifa) and metro 5 (Tel Aviv). Before each test, an interceptor on the application
 * component's Ktor client redirects each outgoing request to that server. clickMetro pumps the
 * main looper and searches the Compose semantics tree until the row's text appears, then clicks
 * its nearest clickable ancestor. Each test then reads the activity's result or the intent it
 * started.
 */
package com.cytadex.feature.settings.metro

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
import com.cytadex.feature.settings.metro.change.ChangeMetroActivity
import com.cytadex.feature.settings.metro.progress.ChangeMetroProgressActivity
import com.cytadex.feature.settings.metro.progress.ChangeMetroProgressIntent
import com.cytadex.feature.settings.metro.select.SelectMetroActivity
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.users.MVCountriesResponse
import com.telmezo.cytadex.protocol.users.MVCountry
import com.telmezo.cytadex.protocol.users.MVMetroArea
import io.ktor.client.request.HttpSendPipeline
import io.ktor.http.URLProtocol
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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
 * The metro picker and the metro change screen, opened as their openers open them, for the stored
 * user of metro 7, over the CDN's metro list served from this machine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredUserApplication::class)
class MetroSelectionScreensTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    private val component = app.generatedComponent() as AppComponentImpl

    /**
     * Port 0 lets the system pick a free port, which pointAtServer reads back from
     * server.address.port; a backlog of 0 means the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // The root context matches every path, so any request the screens make gets this same
        // countries response.
        createContext("/") { exchange ->
            exchange.answerThrift(MVCountriesResponse().apply {
                countries = listOf(MVCountry().apply {
                    id = 3; setIdIsSet(true); name = "Israel"
                    // Haifa (7) comes before Tel Aviv (5), so clicking "Tel Aviv" must yield id 5
                    // and not simply the first row.
                    metroAreas = listOf(metro(7, "Haifa"), metro(5, "Tel Aviv"))
                })
            })
        }
        // The server starts during field initialization, so it is listening before the @Before
        // method runs.
        start()
    }

    private fun metro(id: Int, name: String) = MVMetroArea().apply { this.id = id; setIdIsSet(true); this.name = name }

    @Before
    fun pointAtServer() {
        // Runs in the State phase before sending and replaces only the protocol, host and port, so
        // the request path is kept unchanged.
        component.httpClient.sendPipeline.intercept(HttpSendPipeline.State) {
            context.url.protocol = URLProtocol.HTTP
            context.url.host = "127.0.0.1"
            context.url.port = server.address.port
        }
    }

    @After
    fun stop() = server.stop(0)

    /**
     * Collects the Text values of this node and all its descendants depth-first; it is used only
     * to build the timeout message.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    /**
     * Depth-first search for the first node whose own Text list holds an exact match; it returns
     * null when no node matches.
     */
    private fun find(node: SemanticsNode, text: String): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) node
        else node.children.firstNotNullOfOrNull { find(it, text) }

    /**
     * Walks the view tree for the first view that is a ViewRootForTest, the Compose host exposing
     * a semantics owner; it returns null before the content is attached.
     */
    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    /** Waits (10 s at most) for the screen to show the metro, then clicks its row. */
    private fun clickMetro(screen: Activity, text: String) {
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            // Runs every pending main-looper task, so posted recompositions and coroutine
            // resumptions happen before the tree is read.
            shadowOf(Looper.getMainLooper()).idle()
            val node = root(screen.window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode
            val found = node?.let { find(it, text) }
            if (found != null) {
                // The text node itself usually carries no click action, so the parent chain is
                // walked up to the first node with OnClick; first() throws if no ancestor has one.
                generateSequence(found) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
                    .config[SemanticsActions.OnClick].action!!()
                // Idles again so the click's effects, such as setResult and finish, run before the
                // caller asserts.
                shadowOf(Looper.getMainLooper()).idle()
                return
            }
            // Once the deadline passes, check throws with every text currently shown, which
            // explains what the screen displayed instead.
            check(System.currentTimeMillis() < deadline) { "no '$text' in ${node?.let(::texts)}" }
            // The network reply arrives on other threads that the looper does not drive, so the
            // loop sleeps briefly between polls.
            Thread.sleep(20)
        }
    }

    @Test
    fun thePickerReturnsThePickedMetro() {
        // setup() takes the activity through create, start and resume, so it composes and starts
        // loading the list.
        val screen = Robolectric.buildActivity(SelectMetroActivity::class.java, Intent(app, SelectMetroActivity::class.java)).setup().get()
        clickMetro(screen, "Tel Aviv")
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The picked id comes back as the string "5" in the metro_id extra, not as a number.
        assertEquals("5", shadowOf(screen).resultIntent.getStringExtra("metro_id"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theChangeScreenOpensTheMetroChangeForThePickedMetro() {
        val screen = Robolectric.buildActivity(ChangeMetroActivity::class.java, Intent(app, ChangeMetroActivity::class.java)).setup().get()
        clickMetro(screen, "Tel Aviv")
        // nextStartedActivity pops the first intent the screen started, or null if there is none,
        // in which case component!! fails the test.
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(ChangeMetroProgressActivity::class.java.name, started.component!!.className)
        // The typed getParcelableExtra without a class argument is deprecated; the extra is
        // compared by equals with a freshly built ChangeMetroProgressIntent("5").
        @Suppress("DEPRECATION")
        assertEquals(ChangeMetroProgressIntent("5"), started.getParcelableExtra<ChangeMetroProgressIntent>("intent"))
    }
}
