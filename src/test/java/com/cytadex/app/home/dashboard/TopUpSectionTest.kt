/*
 * Each test runs a local HTTP server and points the app-server URL resource at it. A canned reply
 * is registered for the top-up state path, so the section's request receives the
 * MVCardStatusResponse the test built. open() then configures TOPUP with a top_up_enabled text and
 * waits for the bound item. The balance test expects "Balance: " plus the converted amount, and a
 * click that opens WebViewActivity with the card's top-up address. The no-card test sends only a
 * top-up address and expects the configured text as the title.
 */
package com.cytadex.app.home.dashboard

import android.content.Context
import android.content.Intent
import android.view.View
import app.bridge.ProtocolConverters
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.home.HomeActivity
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.design.view.list.ListItemView
import com.cytadex.web.WebViewActivity
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.common.MVCurrencyAmount
import com.telmezo.cytadex.protocol.common.MVEmptyRequest
import com.telmezo.cytadex.protocol.transitcardalert.MVBalanceStat
import com.telmezo.cytadex.protocol.transitcardalert.MVCardPresentationType
import com.telmezo.cytadex.protocol.transitcardalert.MVCardStatusResponse
import config.AppConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testing.LocalServer

/**
 * The dashboard's top-up section shows the card state that the app server (a stand-in on
 * 127.0.0.1) gives: the card's balance, or the configuration's call to action while the user has
 * no card; its item opens the server's top-up page.
 */
@RunWith(RobolectricTestRunner::class)
class TopUpSectionTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    /**
     * Replies served under "/services/" and keyed by API path and request. open() fills them, and
     * the server context added in setUp serves them.
     */
    private val replies = LocalServer.ThriftReplies("/services/")
    private lateinit var server: HttpServer

    /**
     * A new server is started before each test and the app-server URL is pointed at it, so every
     * app-server request in the test reaches these replies.
     */
    @Before
    fun setUp() {
        server = LocalServer.create()
        server.createContext("/services/", replies)
        server.start()
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_url)
    }

    @After
    fun tearDown() {
        // stop(0) shuts the server down at once, without waiting for open exchanges.
        server.stop(0)
    }

    private fun open(state: MVCardStatusResponse): Pair<HomeActivity, ListItemView> {
        // The top-up state path, requested with an empty request, answers with the given state.
        replies.put(app.getString(R.string.api_path_top_up_state), MVEmptyRequest(), state)
        app.appDataManager.registerPart("CONFIGURATION", object : AppDataPartLoader<AppConfiguration>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) =
                AppConfiguration(mapOf("HOMEPAGE_SECTIONS" to "TOPUP", "top_up_enabled" to "Top up your card"))
        })
        app.appDataManager.invalidate("CONFIGURATION")
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        val dashboard = home.supportFragmentManager.findFragmentById(R.id.home_tab_content) as DashboardFragment
        var item: ListItemView? = null
        val deadline = System.currentTimeMillis() + 30_000
        // The item shows once the state is bound: with its title.
        while (!(item?.visibility == View.VISIBLE && !item.title.isNullOrEmpty()) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
            item = dashboard.childFragmentManager.findFragmentByTag("TOPUP")?.view?.findViewById(R.id.item)
        }
        assertEquals(View.VISIBLE, item!!.visibility)
        return home to item
    }

    @Test
    fun theCardsBalanceShowsAndItsItemOpensTheTopUpPage() {
        // 1250 in EUR. The expected title is built with the same converter the app uses, so the
        // test does not fix a number format.
        val balance = MVCurrencyAmount(1250, "EUR")
        val (home, item) = open(MVCardStatusResponse().apply {
            presentationType = MVCardPresentationType.BALANCE
            cardTypeDescription = "City card"
            cardPublisher = "City transit"
            urlToTopup = "https://topup.example/card"
            balanceStat = MVBalanceStat().apply { this.balance = balance }
        })
        assertEquals("Balance: " + ProtocolConverters.toCurrencyAmount(balance), item.title.toString())

        item.performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        // The url extra is the response's urlToTopup.
        assertEquals("https://topup.example/card", opened.getStringExtra("url"))
    }

    @Test
    fun withoutACardTheSectionOffersTheConfiguredTopUp() {
        // Only urlToTopup is set, with no presentation type or balance, so the title comes from
        // the configured top_up_enabled text.
        val (_, item) = open(MVCardStatusResponse().apply { urlToTopup = "https://topup.example/new" })
        assertEquals("Top up your card", item.title.toString())
    }
}
