/*
 * Drives the transaction history activity through Robolectric against a local Thrift server. setUp
 * gives the app a user context and a payment account id, points the secured server URL at the
 * local server, and serves one transaction. serve can swap that reply later, and the tests read
 * the request the server got from the shared received object. Answers reach the screen on the main
 * looper, so waitFor spins the looper until a condition holds. rowTitle lays the list out so its
 * first row exists as a child view.
 */
package com.cytadex.payment.history

import android.content.Context
import android.content.Intent
import android.widget.TextView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.RequestHolder
import app.home.clicks.PaymentAccountManager
import app.payment.history.TransactionListAdapter
import com.cytadex.app.CytadexAppApplication
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.design.view.list.ListItemView
import com.cytadex.network.model.ServerId
import com.cytadex.payment.protocol.TransactionsRequest
import com.cytadex.web.WebViewActivity
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.common.MVCurrencyAmount
import com.telmezo.cytadex.protocol.ticketingV2.MVTransaction
import com.telmezo.cytadex.protocol.ticketingV2.MVTransactionsRequest
import com.telmezo.cytadex.protocol.ticketingV2.MVTransactionsResponse
import java.util.Calendar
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
import testing.ThriftStandIn
import userupload.UserAccount2

/**
 * The transaction history screen of a user with a payment account, against a stand-in server on
 * 127.0.0.1: it lists the selected month's transactions, opens a transaction's receipt, and a month
 * picked in the dialog asks the server for that month.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionHistoryActivityTest {

    /**
     * Cast so that appDataManager is reachable for registering the user context part.
     */
    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    private lateinit var server: ThriftStandIn
    /**
     * Every serve call passes this same object, so the tests read the asked month from one place,
     * whichever reply is set.
     */
    private val received = MVTransactionsRequest()

    @Before
    fun setUp() {
        // Loaded locally, so the screen gets a user account without any server round trip.
        app.appDataManager.registerPart("USER_CONTEXT", object : AppDataPartLoader<Any>() {
            override fun loadLocally(cytadexApplication: Context, appDataManager: AppDataManager, s: String) =
                RequestHolder(UserAccount2("user", 0, ServerId(12)))
        })
        // commit writes synchronously, so the account id is in place before the activity reads it.
        PaymentAccountManager.getInstance().preferences.edit().putString("payment_account_id", "acc").commit()
        server = ThriftStandIn(R.string.server_path_app_server_secured_url)
        LocalServer.pointApplicationAt(LocalServer.url(server.server, "/services/"), R.string.server_path_app_server_secured_url)
        // The default reply has a receipt URL, which the receipt test opens.
        serve("Ride", "https://receipts.example/ride")
    }

    @After
    fun tearDown() {
        server.stop()
        // Clearing the preferences keeps the account id from leaking into later tests.
        PaymentAccountManager.getInstance().preferences.edit().clear().commit()
    }

    private fun serve(name: String, receipt: String?) {
        // One transaction whose time and amount are fixed; only its name and receipt vary between
        // replies.
        val transaction = MVTransaction().apply { this.name = name; time = 1_000L; amount = MVCurrencyAmount(250, "EUR"); receiptUrl = receipt }
        server.serve(R.string.api_path_tx_history, received, MVTransactionsResponse().apply { transactions = listOf(transaction) })
    }

    /**
     * setup() runs the activity to resumed, which sends the first request for the TICKETING
     * domain.
     */
    private fun open(): TransactionHistoryActivity = Robolectric.buildActivity(TransactionHistoryActivity::class.java,
        Intent(app, TransactionHistoryActivity::class.java).putExtra("transactionsDomain", TransactionsRequest.TransactionsDomain.TICKETING)
    ).setup().get()

    @Test
    fun listsTheMonthsTransactionsAndOpensAReceipt() {
        val screen = open()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // The adapter becomes a TransactionListAdapter only once the response reaches the list.
        waitFor { list.adapter is TransactionListAdapter }
        val row = rowTitle(list)

        assertEquals("Ride", (row.titleView()).text.toString())
        // Calendar.MONTH counts from zero, so in November it is 10 and the filter sent must be 11.
        assertEquals(Calendar.getInstance()[Calendar.MONTH] + 1, received.dateFilter.month)
        row.performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        // Tapping the row opens the web view with the transaction's receipt URL as its "url"
        // extra.
        assertEquals("https://receipts.example/ride", opened.getStringExtra("url"))
    }

    @Test
    fun pickedMonthIsAskedOfTheServer() {
        val screen = open()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.adapter is TransactionListAdapter }
        // The new reply is set before the month is picked, so the next request gets the second
        // transaction.
        serve("Parking", null)

        // Calendar.NOVEMBER is 10; the check below expects 11, so the month goes out counted from
        // one.
        screen.onDialogResult(2025, Calendar.NOVEMBER, "date_picker_dialog")
        // Both parts are needed because the adapter is already a TransactionListAdapter from the
        // first load; only the month and the new title show that the reload finished.
        waitFor { received.dateFilter.month == 11 && (list.adapter as? TransactionListAdapter)?.let { rowTitle(list).titleView().text.toString() == "Parking" } == true }

        assertEquals(2025, received.dateFilter.year)
        assertEquals("Parking", rowTitle(list).titleView().text.toString())
    }

    private fun rowTitle(list: RecyclerView): ListItemView {
        // RecyclerView creates no child rows until it is measured and laid out; 1000 by 4000
        // pixels is exact and large enough for one row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 4000)
        // A first row of any other view class fails with a ClassCastException.
        return list.getChildAt(0) as ListItemView
    }

    private fun ListItemView.titleView(): TextView {
        // Reads the private titleView field declared on AbstractListItemView by reflection;
        // renaming that field breaks this helper.
        val field = com.cytadex.design.view.list.AbstractListItemView::class.java.getDeclaredField("titleView")
        field.isAccessible = true
        return field.get(this) as TextView
    }

    /** The request runs off the main thread and its answer reaches the screen on the main looper. */
    private fun waitFor(done: () -> Boolean) {
        // 10_000_000_000 nanoseconds is 10 seconds. A timeout ends the loop without failing, and
        // the assertions that follow report it.
        val deadline = System.nanoTime() + 10_000_000_000L
        while (!done() && System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper()
            // Yields so the server and network threads get to run between looper passes.
            Thread.yield()
        }
    }
}
