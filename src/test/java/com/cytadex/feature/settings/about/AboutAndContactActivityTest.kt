/*
 * Opens the about screen with the app's HTTP client sent to a local server that answers every
 * request with the acknowledgements held in acks and counts each answer. One test checks the item
 * and version texts and that clicks start the web and acknowledgement screens; the other empties
 * acks first and checks that, once the single answer is in, the partners item is missing while the
 * privacy item still shows.
 */
package com.cytadex.feature.settings.about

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
import com.cytadex.feature.settings.about.acknowledgement.AcknowledgementActivity
import com.cytadex.ui.common.web.WebViewActivity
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
 * The about screen lists the terms of use, the privacy policy and, as the app server (a stand-in on
 * this machine) gives the stored user's metro acknowledgements, its partners and thanks, with the
 * app's version; each item opens its screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredUserApplication::class)
class AboutAndContactActivityTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    /**
     * A var read by the server thread on each request, so a test can set it before open() to
     * change the answer.
     */
    private var acks = listOf(MVAck().apply { title = "Harbour Ferries" })
    /**
     * Counted after the reply is written, so a nonzero count means the screen's request has been
     * answered.
     */
    private val answered = java.util.concurrent.atomic.AtomicInteger()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange -> 
            exchange.answerThrift(MVAckResponse().apply { acks = this@AboutAndContactActivityTest.acks })
            answered.incrementAndGet()
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    /**
     * Each call adds another interceptor to the app's client before building the screen; the
     * returned lambda re-reads the semantics tree each time, as recomposition replaces nodes.
     */
    private fun open(): Pair<AboutAndContactActivity, () -> List<SemanticsNode>> {
        (app.generatedComponent() as AppComponentImpl).httpClient.sendPipeline.intercept(HttpSendPipeline.State) {
            context.url.protocol = URLProtocol.HTTP
            context.url.host = "127.0.0.1"
            context.url.port = server.address.port
        }
        val screen = Robolectric.buildActivity(AboutAndContactActivity::class.java,
            Intent(app, AboutAndContactActivity::class.java)).setup().get()
        return screen to { root(screen.window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode?.let(::nodes).orEmpty() }
    }

    private fun List<SemanticsNode>.texts() = flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /**
     * A do-while, so the looper is idled at least once; after 30 s it returns the last texts
     * without failing, leaving the check to the caller.
     */
    private fun awaitText(shown: () -> List<SemanticsNode>, text: String): List<String> {
        val deadline = System.currentTimeMillis() + 30_000
        var texts: List<String>
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            texts = shown().texts()
        } while (text !in texts && System.currentTimeMillis() < deadline)
        return texts
    }

    private fun click(shown: () -> List<SemanticsNode>, text: String) {
        // Matches a node whose texts include the text exactly; first throws when it is absent, so
        // callers wait for the text beforehand.
        val node = shown().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        // The text sits inside the clickable row.
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theItemsAndVersionAreShownAndOpenTheirScreens() {
        val (screen, shown) = open()
        val texts = awaitText(shown, "Partners and thanks")
        // The partners item is awaited because the other test shows it can be missing; the
        // remaining texts are checked in the same snapshot.
        assertTrue(texts.toString(), texts.containsAll(listOf("Terms of service link", "Privacy text", "Partners and thanks", "5.182.0.1753")))

        click(shown, "Terms of service link")
        val web = shadowOf(screen).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        // The web screen gets the terms URL resource under url and the row's text under t.
        assertEquals(app.getString(com.passportparking.mobile.transit.jta.R.string.terms_of_use_url), web.getStringExtra("url"))
        assertEquals("Terms of service link", web.getStringExtra("t"))

        click(shown, "Partners and thanks")
        assertEquals(AcknowledgementActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun aMetroWithoutAcknowledgementsHasNoPartnersItem() {
        acks = emptyList()
        val (_, shown) = open()
        // The version text is not the signal that acknowledgements arrived, so the answer count is
        // awaited below.
        awaitText(shown, "5.182.0.1753")
        // Once the acknowledgements are answered, the state built from them is shown.
        val deadline = System.currentTimeMillis() + 30_000
        while (answered.get() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Ten more passes of about 20 ms each give the answer time to become state; checking at
        // once could still see the earlier state.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        val texts = shown().texts()
        // Exactly one request, so the missing item follows from an empty answer and not from a
        // request never made.
        assertEquals(1, answered.get())
        assertTrue(texts.toString(), "Privacy text" in texts && "Partners and thanks" !in texts)
    }
}
