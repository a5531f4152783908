package com.cytadex.app.help.helpcenter

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.cytadex.app.CytadexAppApplication
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.passportparking.mobile.transit.jta.R
import config.AppConfiguration
import java.time.Duration
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AppServerStandIn
import testing.StoredUserApplication
import zendesk.core.Zendesk

/**
 * The help center lists the sections of the configured category from the help center's address
 * (the start command's stand-in on 127.0.0.1, with the example's answers), a section's click lists its articles,
 * an article's click shows it and its up vote is sent; the section's search lists the articles found, and a
 * result opens its article.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredUserApplication::class)
class HelpCenterActivityTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    private val server = AppServerStandIn(Paths.get("stubs/example-server"))
    private val asked get() = server.asked

    @After
    fun stop() {
        server.stop()
        // The SDK keeps its address for the process: forget the stand-in's.
        Zendesk.INSTANCE.init(app, null, "", "")
    }

    @Test
    fun sectionsArticlesAndAnArticleShowFromTheHelpCenter() {
        // The app's Zendesk configuration (its meta-data) points at the stand-in.
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!
        info.metaData = (info.metaData ?: android.os.Bundle()).apply {
            putString("com.cytadex.zendesk.config",
                """{"url":"${server.base("zendesk")}","app_id":"app","client_id":"client"}""")
        }
        app.appDataManager.registerPart("CONFIGURATION", object : AppDataPartLoader<AppConfiguration>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) =
                AppConfiguration(mapOf("help_category_ids" to "11"))
        })
        app.appDataManager.invalidate("CONFIGURATION")
        // The view models' factory keeps the application of the test that first made it.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)

        val screen = Robolectric.buildActivity(HelpCenterActivity::class.java, Intent(app, HelpCenterActivity::class.java)).setup().get()
        val page = { screen.findViewById<ViewGroup>(R.id.help_center_fragments) }

        waitFor("the sections") { texts(page()).contains("Tickets") }
        row(page(), "Tickets").performClick()
        waitFor("the section's articles") { texts(page()).containsAll(listOf("Buying and using Riverton Transit tickets", "Refunds")) }
        assertTrue(!texts(page()).contains("Staff notes"))
        row(page(), "Refunds").performClick()
        waitFor("the article") { texts(page()).contains("Ask at the Central Station desk.") }
        waitFor("the article asked again") { asked.contains("GET /zendesk/api/v2/help_center/articles/31.json") }
        // It helped: the up vote goes to the help center.
        screen.findViewById<View>(R.id.vote_up_button).performClick()
        waitFor("the up vote") { asked.contains("POST /zendesk/api/v2/help_center/articles/31/up.json") }

        // Back on the section, its search lists what the help center finds; a result opens its article.
        screen.onBackPressed()
        waitFor("the section's search") { field(page()) != null }
        field(page())!!.apply { setText("refund") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("the search's result") { texts(page()).contains("Refund policy") }
        row(page(), "Refund policy").performClick()
        waitFor("the found article") { texts(page()).contains("Keep the receipt.") }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString().trim())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun field(view: View): EditText? = view as? EditText
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { field(group.getChildAt(it)) } }

    private fun row(view: View, text: String): View = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOf { runCatching { row(view.getChildAt(it), text) }.getOrNull() }
        else -> throw NoSuchElementException(text)
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!runCatching(condition).getOrDefault(false)) {
            check(System.currentTimeMillis() < deadline) { "no $what after 30 s: asked $asked" }
            // The clock moves on, so the search results' list lays out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }
}
