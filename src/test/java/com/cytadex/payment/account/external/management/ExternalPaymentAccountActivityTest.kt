/*
 * Opens the external payment account activity against a local server. Its handler lists the cards
 * in the mutable cards list and removes one on request. The screen's account request carries a
 * payment context, which is recorded in askedContexts. A remove request drops the id from cards
 * and records it in removed, so the next account request lists one card fewer. setUp and tearDown
 * reset the view model factory singleton around the test. rows pumps and lays out the list until
 * it shows the expected number of rows.
 */
package com.cytadex.payment.account.external.management

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.cytadex.design.view.list.ListItemView
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.payments.MVClearanceProviderType
import com.telmezo.cytadex.protocol.payments.MVExternalAccountRequest
import com.telmezo.cytadex.protocol.payments.MVExternalAccountResponse
import com.telmezo.cytadex.protocol.payments.MVExternalTicketingAccountInfo
import com.telmezo.cytadex.protocol.payments.MVPaymentMethodId
import com.telmezo.cytadex.protocol.payments.MVPaymentMethodInfo
import com.telmezo.cytadex.protocol.payments.MVRemovePaymentMethodRequest
import java.util.concurrent.CopyOnWriteArrayList
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TIOStreamTransport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.LocalServer

/**
 * The external payment account screen, opened with the intent its openers build, served by a
 * stand-in payment server on 127.0.0.1: it lists the account's cards and email for its payment
 * context, and a card's delete, once confirmed, removes it from the account and lists it again.
 */
@RunWith(RobolectricTestRunner::class)
class ExternalPaymentAccountActivityTest {

    private lateinit var server: HttpServer
    /**
     * Pairs of method id and last digits, listed in this order, so 4242 is row 0.
     */
    private val cards = CopyOnWriteArrayList(listOf("pm-1" to "4242", "pm-2" to "1111"))
    /**
     * Written on the server thread and read on the test thread, hence copy-on-write lists.
     */
    private val askedContexts = CopyOnWriteArrayList<String>()
    private val removed = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        server = LocalServer.create()
        server.createContext("/services/", ::handle)
        server.start()
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        server.stop(0)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/services/")
        val application = RuntimeEnvironment.getApplication()
        val input = TBinaryProtocol(TIOStreamTransport(exchange.requestBody))
        when (path) {
            application.getString(R.string.api_path_external_account) -> {
                askedContexts += MVExternalAccountRequest().also { it.read(input) }.paymentContext
                // Every card goes out as a non-default visa expiring 12/30, built from the current
                // contents of cards.
                val methods = cards.map { (id, digits) ->
                    MVPaymentMethodInfo(MVPaymentMethodId(MVClearanceProviderType.SPREEDLY, id), false, "visa", digits, "12/30")
                }
                LocalServer.answer(exchange, MVExternalAccountResponse(
                    MVExternalTicketingAccountInfo(methods, true).also { it.email = "ann@example.com" }))
            }
            application.getString(R.string.api_path_remove_payment_method) -> {
                val id = MVRemovePaymentMethodRequest().also { it.read(input) }.paymentMethodId.paymentMethodId
                removed += id
                // Removing the id from cards is what makes the reload show one row. The reply is
                // an empty 200.
                cards.removeIf { it.first == id }
                exchange.sendResponseHeaders(200, -1)
                exchange.close()
            }
            else -> {
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
            }
        }
    }

    /** The titles of the listed cards once there are count of them, waiting ten seconds at most. */
    private fun rows(screen: ExternalPaymentAccountActivity, count: Int): List<ListItemView> {
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        val end = System.currentTimeMillis() + 10_000
        // Each round lays the list out at 1080 px wide. It waits until both the adapter count and
        // the attached child count equal count, so every row has a bound view holder. On a timeout
        // it throws instead of returning.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            list.layout(0, 0, 1080, list.measuredHeight)
            if (list.adapter?.itemCount == count && list.childCount == count) {
                return (0 until count).map { list.findViewHolderForAdapterPosition(it)!!.itemView as ListItemView }
            }
            Thread.sleep(10)
        }
        throw AssertionError("the list does not show $count payment methods")
    }

    @Test
    fun listsTheAccountAndRemovesACard() {
        val application = RuntimeEnvironment.getApplication()
        // Built with the activity's own createStartIntent; the first account request must carry
        // the payment context ctx-1.
        val intent = ExternalPaymentAccountActivity.createStartIntent(application, "Agency", "ctx-1")
        val screen = Robolectric.buildActivity(ExternalPaymentAccountActivity::class.java, intent).setup().get()

        val shown = rows(screen, 2)
        // take(1) checks only the first request, because the screen asks again after the removal.
        assertEquals(listOf("ctx-1"), askedContexts.take(1))
        assertEquals(screen.getString(R.string.format_last_digits, "4242"), shown[0].title.toString())
        assertEquals("ann@example.com", screen.findViewById<ListItemView>(R.id.email_view).subtitle.toString())

        // The first row's accessory (pm-1) opens the confirmation dialog. Idling lets the dialog
        // show before its positive button is clicked.
        shown[0].accessoryView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The list reloads to a single row, pm-2's 1111, and only pm-1 reached the remove
        // endpoint.
        val left = rows(screen, 1)
        assertEquals(listOf("pm-1"), removed.toList())
        assertEquals(screen.getString(R.string.format_last_digits, "1111"), left[0].title.toString())
    }
}
