/*
 * Runs the subscriptions activity under Robolectric against a local HTTP server that answers only
 * the account-subscription path. handle returns two subscriptions, and only the first has details
 * HTML. When failing is set, every request gets a 500. The tests poll with waitFor until the
 * list's adapter changes type: an ItemListAdapter counts as the data shown, and a RetryErrorItem
 * counts as the error state. The details check then builds the details screen from the intent the
 * list screen started.
 */
package com.cytadex.payment.account.subscription

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountSubscription
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountSubscriptionResponse
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountSubscriptions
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
import testing.LocalServer
import ui.recycler.ItemListAdapter

/**
 * The subscriptions screen against a stand-in payment server on 127.0.0.1: it lists the account's
 * subscriptions, a row's "show more" opens their details screen, which shows them; when the server
 * fails the list shows the error instead.
 */
@RunWith(RobolectricTestRunner::class)
class AccountMySubscriptionActivityTest {

    private lateinit var server: HttpServer
    /**
     * Set by the test thread and read on the server's handler thread, hence volatile. It is set
     * before the activity is built, so even the first request fails.
     */
    @Volatile
    private var failing = false

    @Before
    fun setUp() {
        server = LocalServer.create()
        server.createContext("/services/", ::handle)
        server.start()
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url)
        // The view models' factory keeps the application of the first test that made one (whose
        // resources point at that test's stopped server): drop it, so this screen's view model gets
        // this test's application.
        dropViewModelFactory()
    }

    @After
    fun tearDown() {
        server.stop(0)
        dropViewModelFactory()
    }

    private fun dropViewModelFactory() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/services/")
        // failing is checked first: with it set, even an unknown path gets 500 rather than 404.
        if (failing || path != RuntimeEnvironment.getApplication().getString(R.string.api_path_account_subscription)) {
            // A length of -1 means no body; close ends the exchange.
            exchange.sendResponseHeaders(if (failing) 500 else 404, -1)
            exchange.close()
            return
        }
        LocalServer.answer(exchange, MVPaymentAccountSubscriptionResponse().apply {
            subscriptions = MVPaymentAccountSubscriptions(listOf(
                MVPaymentAccountSubscription().apply {
                    identifier = "sub-1"
                    title = "Monthly pass"
                    detailsHtml = "<p>All zones</p>"
                },
                MVPaymentAccountSubscription().apply {
                    identifier = "sub-2"
                    title = "Weekly pass"
                }), false)
        })
    }

    /**
     * The condition is checked before every wait, so an already true condition returns at once.
     * After 20 s, Kotlin's check throws IllegalStateException naming what was awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "no $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun listsTheSubscriptionsAndShowMoreOpensTheirDetails() {
        val screen = Robolectric.buildActivity(AccountMySubscriptionActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // The test treats the adapter becoming an ItemListAdapter, not a row count, as the sign
        // that the subscriptions are shown.
        waitFor("subscriptions") { list.adapter is ItemListAdapter<*> }
        val adapter = list.adapter!!
        assertEquals(2, adapter.itemCount)
        // measure(0, 0) passes unspecified specs of size 0. The layout then gives the list a
        // 1080×1920 frame so that row 0 gets a view holder.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Monthly pass", first.findViewById<TextView>(R.id.title).text.toString())

        // The show-more button on the first row, sub-1, is the one that has details HTML.
        first.findViewById<Button>(R.id.show_more_btn).performClick()
        val opened: Intent = shadowOf(screen).nextStartedActivity
        assertEquals(AccountSubscriptionDetailsActivity::class.java.name, opened.component!!.className)

        // The details screen is built from the very intent the list screen started.
        val details = Robolectric.buildActivity(AccountSubscriptionDetailsActivity::class.java, opened).setup().get()
        assertEquals("Monthly pass", details.findViewById<TextView>(R.id.title).text.toString())
        // The HTML paragraph is shown as plain text; trim removes the surrounding whitespace that
        // rendering it leaves.
        assertEquals("All zones", details.findViewById<TextView>(R.id.description).text.toString().trim())
    }

    @Test
    fun aFailingServerShowsTheErrorInTheList() {
        failing = true
        val screen = Robolectric.buildActivity(AccountMySubscriptionActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // In the error case the adapter itself is a RetryErrorItem, and it must hold at least one
        // row.
        waitFor("the error") { list.adapter is ui.recycler.RetryErrorItem }
        assertTrue(list.adapter!!.itemCount > 0)
    }
}
