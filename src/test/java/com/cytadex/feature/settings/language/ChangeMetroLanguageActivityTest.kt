/*
 * Points the app at a local server that answers metro context calls through answerMetroContext,
 * revision calls with revision 3 and anything else with two languages, Hebrew marked default. The
 * test waits for the metro context in Hebrew, opens the language screen, clicks English and waits
 * for the restart on the application's started-activity queue. It then reads the kept language for
 * metro 7 and waits for the metro context again, now in English.
 */
package com.cytadex.feature.settings.language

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
import com.cytadex.app.home.HomeActivity
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.gtfs.MVMetroLanguage
import com.telmezo.cytadex.protocol.gtfs.MVMetroLanguagesResponse
import com.telmezo.cytadex.protocol.sync.MVMetroRevisionResponse
import io.ktor.client.request.HttpSendPipeline
import io.ktor.http.URLProtocol
import java.net.InetSocketAddress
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
import testing.answerThrift
import testing.awaitMetroContext

/**
 * The metro language screen lists the languages of the stored user's metro (7) at its revision, both
 * from the CDN (a stand-in on this machine), the default one chosen; picking another keeps it for the
 * metro and restarts the app at the home screen, which loads the metro's data (the app server, a
 * stand-in too) in it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredUserApplication::class)
class ChangeMetroLanguageActivityTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            if (exchange.answerMetroContext(3)) return@createContext
            when {
                exchange.requestURI.path.endsWith("MetroRevisionNumber") ->
                    exchange.answerThrift(MVMetroRevisionResponse().apply { revisionNumber = 3; setRevisionNumberIsSet(true) })
                else -> exchange.answerThrift(MVMetroLanguagesResponse().apply {
                    languages = listOf(
                        MVMetroLanguage().apply { key = "he"; name = "Hebrew"; isDefault = true; setIsDefaultIsSet(true) },
                        MVMetroLanguage().apply { key = "en"; name = "English" },
                    )
                })
            }
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    @Test
    fun anotherLanguageIsKeptForTheMetroAndTheAppRestarts() {
        val component = app.generatedComponent() as AppComponentImpl
        component.httpClient.sendPipeline.intercept(HttpSendPipeline.State) {
            context.url.protocol = URLProtocol.HTTP
            context.url.host = "127.0.0.1"
            context.url.port = server.address.port
        }
        // Besides rerouting the client, the two server path resources are pointed at the local
        // server's root, so calls built from them reach it too.
        LocalServer.pointApplicationAt(LocalServer.url(server, "/"), R.string.server_path_app_server_url, R.string.server_path_cdn_server_url)
        // Before the screen opens, the metro data must already be loaded in the default language.
        assertEquals("he", awaitMetroContext().metroInfo.language)
        val screen = Robolectric.buildActivity(ChangeMetroLanguageActivity::class.java,
            Intent(app, ChangeMetroLanguageActivity::class.java)).setup().get()
        // Re-reads the tree on each call, since recomposition replaces nodes; empty before the
        // Compose root exists.
        val shown = { root(screen.window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode?.let(::nodes).orEmpty() }
        val deadline = System.currentTimeMillis() + 30_000
        var texts: List<String>
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            texts = shown().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        } while ("English" !in texts && System.currentTimeMillis() < deadline)
        // English is awaited because the list shows only after the server answers; the heading is
        // checked in the same snapshot.
        assertTrue(texts.toString(), texts.containsAll(listOf("Language", "Hebrew", "English")))

        val english = shown().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "English" } }
        // Climbs from the text to the first ancestor with a click action, the row that picks the
        // language.
        generateSequence(english) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()

        // The write finishes on the main looper, so it is idled while the restart is awaited; the app restarts
        // with the language already kept.
        val startedBy = System.currentTimeMillis() + 30_000
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity below can still
        // take it.
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < startedBy) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Reads the first value of the kept language stream for metro 7, blocking the test thread
        // until it arrives.
        val kept = runBlocking { component.userPreferencesRepository.getMetroLanguageKeyStream("7").first() }
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        assertEquals("en", kept)
        // The restarted app loads the metro's data in the language kept.
        assertEquals("en", awaitMetroContext().metroInfo.language)
    }
}
