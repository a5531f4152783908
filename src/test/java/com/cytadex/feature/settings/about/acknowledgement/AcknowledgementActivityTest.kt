/*
 * Opens the acknowledgements screen with the app's client sent to a local server that answers
 * every request with one acknowledgement whose description holds markup, and records each
 * request's path and query. The test polls the semantics texts until the partner's title shows,
 * then checks the heading, the title and the description with its markup gone, and that exactly
 * one request was made, to the acknowledgements path.
 */
package com.cytadex.feature.settings.about.acknowledgement

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.CytadexAppApplication
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.metroinfo.MVAck
import com.telmezo.cytadex.protocol.metroinfo.MVAckResponse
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
 * The acknowledgements screen lists the partners that the app server (a stand-in on this machine)
 * gives for the stored user's metro (7), each with its description.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredUserApplication::class)
class AcknowledgementActivityTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    /**
     * Written by the server thread and read by the test thread, so both sides lock on it.
     */
    private val asked = mutableListOf<String>()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            synchronized(asked) { asked += "${exchange.requestURI.path}?${exchange.requestURI.query}" }
            exchange.answerThrift(MVAckResponse().apply {
                acks = listOf(MVAck().apply { title = "Harbour Ferries"; desc = "Timetables by <b>Harbour Ferries</b>" })
            })
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    /**
     * Collects the texts of the node and all its descendants, each node's own before its
     * children's.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    @Test
    fun theMetrosAcknowledgementsAreListed() {
        (app.generatedComponent() as AppComponentImpl).httpClient.sendPipeline.intercept(HttpSendPipeline.State) {
            context.url.protocol = URLProtocol.HTTP
            context.url.host = "127.0.0.1"
            context.url.port = server.address.port
        }
        val screen = Robolectric.buildActivity(AcknowledgementActivity::class.java,
            Intent(app, AcknowledgementActivity::class.java)).setup().get()

        val deadline = System.currentTimeMillis() + 30_000
        var shown: List<String>
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            // Re-read on each pass because recomposition replaces nodes; before the Compose root
            // exists this is an empty list.
            shown = root(screen.window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode?.let(::texts).orEmpty()
        } while ("Harbour Ferries" !in shown && System.currentTimeMillis() < deadline)

        // The description is expected as plain text, so the shown text must no longer hold the
        // bold tags.
        assertTrue(shown.toString(), shown.containsAll(listOf("Partners and thanks", "Harbour Ferries", "Timetables by Harbour Ferries")))
        // The list is copied under the lock; a second request of any kind fails this check.
        assertEquals(listOf("/services-app/services/V5/Acknowledgments/GetAcknowledgements?language=7"), synchronized(asked) { asked.toList() })
    }
}
