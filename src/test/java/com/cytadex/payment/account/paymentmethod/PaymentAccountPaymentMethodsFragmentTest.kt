/*
 * Drives the payment account activity under Robolectric against a local HTTP server that answers
 * the account, tokenize-session and default-method calls in Thrift. handle rebuilds every account
 * reply from defaultId, so a default change the server records shows in the next account reply.
 * The handler runs on the server's threads, which is why the fields it touches are volatile or a
 * copy-on-write list. defaultRow runs the main looper and lays the list out by hand until a row
 * shows the default mark. Each test gets a fresh account id in preferences and fresh singletons,
 * set before it runs and cleared afterwards.
 */
package com.cytadex.payment.account.paymentmethod

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.home.clicks.PaymentAccountManager
import com.cytadex.design.view.list.ListItemView
import com.cytadex.payment.account.PaymentAccountActivity
import com.cytadex.payment.account.creditcard.PaymentCreditCardActivity
import com.cytadex.payment.clearance.ClearanceProviderType
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.payments.MVClearanceProviderType
import com.telmezo.cytadex.protocol.payments.MVDefaultPaymentMethodRequest
import com.telmezo.cytadex.protocol.payments.MVGetPaymentAccountResponse
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContext
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContextStatus
import com.telmezo.cytadex.protocol.payments.MVPaymentMethodId
import com.telmezo.cytadex.protocol.payments.MVPaymentMethodInfo
import com.telmezo.cytadex.protocol.payments.MVTokenizeClientSessionRequest
import com.telmezo.cytadex.protocol.payments.MVTokenizeClientSessionResponse
import java.util.concurrent.CopyOnWriteArrayList
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TIOStreamTransport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.postpurchase.PaymentTemplate
import testing.CardProviderStandIn
import testing.LocalServer

/**
 * The payment account screen's payment methods, served by a stand-in payment server on 127.0.0.1:
 * the account's cards are listed with the default one marked; a click on the other makes it the
 * default, and a click on the default one asks nothing of the server; a card is added through the
 * add row and made the default.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentAccountPaymentMethodsFragmentTest {

    private lateinit var server: HttpServer
    /**
     * Id of the card that account replies mark as default. It starts at pm-1 and each
     * default-method request replaces it, so after pm-2 is chosen the next reply marks pm-2.
     */
    @Volatile
    private var defaultId = "pm-1"
    /** The card provider stand-in, when a test adds a card: the account holds each card that it took. */
    @Volatile
    private var provider: CardProviderStandIn? = null
    /**
     * Ids from default-method requests, in arrival order. Tests compare it with an exact list, so
     * any extra request fails them, including one sent for a click on the card that is already the
     * default.
     */
    private val madeDefault = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        server = LocalServer.create()
        // The single context under /services/ receives every path below it, and handle tells the
        // calls apart.
        server.createContext("/services/", ::handle)
        server.start()
        // Points the app's secured server address at this server so that the app's payment calls
        // reach handle.
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url)
        // Dropped before the preference write, so getInstance builds a manager for this test's
        // application.
        dropSingletons()
        // commit writes synchronously, so the account id is stored before any activity starts;
        // clear removes values left by earlier tests.
        PaymentAccountManager.getInstance().preferences.edit().clear().putString("payment_account_id", "acc-1").commit()
    }

    @After
    fun tearDown() {
        server.stop(0)
        // Preferences are cleared through the manager this test used, before dropping it.
        PaymentAccountManager.getInstance().preferences.edit().clear().commit()
        dropSingletons()
    }

    /** The account manager and the view models' factory keep the application of the test that made them. */
    private fun dropSingletons() {
        // Reflection sets the private static fields to null, so the next getInstance or factory
        // lookup creates new objects. If a field is renamed, getDeclaredField throws
        // NoSuchFieldException.
        PaymentAccountManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Whether a card is the default is decided when the reply is built, by comparing its id with
     * defaultId. All cards share the expiry 12/30.
     */
    private fun card(id: String, type: String, digits: String) =
        MVPaymentMethodInfo(MVPaymentMethodId(MVClearanceProviderType.SPREEDLY, id), id == defaultId, type, digits, "12/30")

    private fun handle(exchange: HttpExchange) {
        // The remaining path is matched against the app's own API path strings, so the routing
        // follows whatever those resources hold.
        val path = exchange.requestURI.path.removePrefix("/services/")
        val application = RuntimeEnvironment.getApplication()
        when (path) {
            application.getString(R.string.api_path_payment_account) -> LocalServer.answer(exchange,
                MVGetPaymentAccountResponse(listOf(MVPaymentAccountContext("Tickets", MVPaymentAccountContextStatus.CONNECTED))).also {
                    it.firstName = "Ann"
                    // Cards the provider recorded come after the two fixed ones. Each is listed as
                    // pm-3 with the last four digits of its number, so 5555555555554444 is listed
                    // as 4444. With no provider the list holds only two cards.
                    it.paymentMethods = listOf(card("pm-1", "visa", "4242"), card("pm-2", "mastercard", "1111")) +
                        provider?.cards.orEmpty().map { added -> card("pm-3", "visa", added.getString("number").takeLast(4)) }
                })
            application.getString(R.string.api_path_payment_tokenize_client_session) -> {
                MVTokenizeClientSessionRequest().read(TBinaryProtocol(TIOStreamTransport(exchange.requestBody)))
                LocalServer.answer(exchange, MVTokenizeClientSessionResponse().also {
                    it.sessionId = "s-1"
                    // The account reply reads the number field of each card the provider recorded,
                    // so the typed number reaches that field through this body template.
                    it.sessionBodyFormat = "{\"number\":\"{{credit_card_number}}\"}"
                    // The !! throws if a tokenize request arrives while no provider is set; only
                    // the add-card test sets one.
                    it.url = provider!!.url("/v1/payment_methods.json")
                })
            }
            application.getString(R.string.api_path_default_payment_method) -> {
                val body = MVDefaultPaymentMethodRequest()
                body.read(TBinaryProtocol(TIOStreamTransport(exchange.requestBody)))
                madeDefault += body.paymentMethodId.paymentMethodId
                defaultId = body.paymentMethodId.paymentMethodId
                // A length of -1 sends headers with no body, and close ends the exchange.
                exchange.sendResponseHeaders(200, -1)
                exchange.close()
            }
            else -> {
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
            }
        }
    }

    /** The list's row at position once the list shows the default card's mark there, waiting 30 seconds at most. */
    private fun defaultRow(screen: PaymentAccountActivity, position: Int): ListItemView {
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.account_payment_methods_fragment)!!
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val mark = screen.getString(R.string.payment_method_default)
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            // Each pass runs queued main-looper work, then measures and lays out the list by hand
            // so that findViewHolderForAdapterPosition can return a bound row.
            shadowOf(Looper.getMainLooper()).idle()
            // The width is exactly 1080 px and the height is unspecified, so the list measures to
            // its content instead of clipping rows.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            list.layout(0, 0, 1080, list.measuredHeight)
            val row = list.findViewHolderForAdapterPosition(position)?.itemView as ListItemView?
            if (row != null && mark == row.accessoryText?.toString()) return row
            // The short sleep gives the server thread and background work time to progress between
            // looper runs.
            Thread.sleep(10)
        }
        throw AssertionError("row $position is not shown as the default payment method")
    }

    /**
     * The add row opens the card screen as the account's payment context asks; the card goes to the
     * clearing provider's host (a stand-in, its trusted domain pointed at this machine), the account
     * then lists it, and a click makes it the default.
     */
    @Test
    fun aCardIsAddedAtTheProviderAndMadeTheDefault() {
        // The trusted-domain map is shared across tests, so its former entry is saved here and
        // restored in finally.
        val formerHost = PaymentTemplate.trustedDomains[ClearanceProviderType.SPREEDLY]
        // use closes the local provider after the finally block has reset the fields.
        CardProviderStandIn().use { standIn ->
            try {
                provider = standIn
                // Maps this provider type's trusted domain to the local provider's host, which is
                // also the host of the URL that handle returns for tokenizing.
                PaymentTemplate.trustedDomains[ClearanceProviderType.SPREEDLY] = standIn.host()
                val screen = Robolectric.buildActivity(PaymentAccountActivity::class.java).setup().get()
                val fragment = screen.supportFragmentManager.findFragmentById(R.id.account_payment_methods_fragment)!!
                // Waits for the first account reply to be shown with pm-1 marked before the add
                // row is touched.
                defaultRow(screen, 0)
                // The add row is found by position, as the second child of the fragment's root
                // view.
                val add = (fragment.requireView() as ViewGroup).getChildAt(1)
                assertEquals(View.VISIBLE, add.visibility)
                add.performClick()
                // The add click starts the card screen for a result; its intent is reused to build
                // that screen and to deliver the result.
                val asked = shadowOf(screen).nextStartedActivityForResult

                val cardScreen = Robolectric.buildActivity(PaymentCreditCardActivity::class.java, asked.intent).setup().get()
                shadowOf(Looper.getMainLooper()).idle()
                // Fills the five card fields. The number's last four digits, 4444, are what the
                // account reply and the final title check use.
                for ((id, text) in listOf(R.id.card_holder to "Dana Levi", R.id.card_number to "5555555555554444",
                        R.id.expiration_month to "12", R.id.expiration_year to "2031", R.id.cvv to "321")) {
                    cardScreen.findViewById<EditText>(id).setText(text)
                }
                cardScreen.findViewById<View>(R.id.submit_button).performClick()
                val end = System.currentTimeMillis() + 30_000
                // The loop ends when the card screen finishes or after 30 s; in the second case
                // the result-code check below fails.
                while (!cardScreen.isFinishing && System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(10)
                }
                assertEquals(Activity.RESULT_OK, shadowOf(cardScreen).resultCode)
                // Robolectric does not pass one activity's result to another, so the test delivers
                // it with the same request intent.
                shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, null)

                val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
                val listed = System.currentTimeMillis() + 30_000
                // Three rows means the two fixed cards plus the pm-3 card built from the
                // provider's record.
                while (list.adapter?.itemCount != 3 && System.currentTimeMillis() < listed) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(10)
                }
                assertEquals("the added card is not listed", 3, list.adapter?.itemCount)
                // Before the click, row 0 (pm-1) still carries the mark.
                defaultRow(screen, 0)
                (list.findViewHolderForAdapterPosition(2)!!.itemView as ListItemView).performClick()
                // The click must send pm-3 to the server, and row 2 must come to show the mark
                // with the 4444 title.
                assertEquals(screen.getString(R.string.format_last_digits, "4444"), defaultRow(screen, 2).title.toString())
                assertEquals(listOf("pm-3"), madeDefault.toList())
            } finally {
                // Resetting provider makes a later tokenize request hit the !! in handle.
                provider = null
                PaymentTemplate.trustedDomains[ClearanceProviderType.SPREEDLY] = formerHost
            }
        }
    }

    @Test
    fun anotherCardIsMadeTheDefault() {
        val screen = Robolectric.buildActivity(PaymentAccountActivity::class.java).setup().get()
        // Row 0 is pm-1, the default at the start because defaultId begins as pm-1.
        val first = defaultRow(screen, 0)
        assertEquals(screen.getString(R.string.format_last_digits, "4242"), first.title.toString())

        // The looper run lets any work started by clicking the current default run before
        // madeDefault is checked. An empty list means no request was sent.
        first.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), madeDefault.toList())

        // The row's parent is the RecyclerView, used here to reach row 1.
        val list = first.parent as RecyclerView
        (list.findViewHolderForAdapterPosition(1)!!.itemView as ListItemView).performClick()
        val second = defaultRow(screen, 1)
        assertEquals(screen.getString(R.string.format_last_digits, "1111"), second.title.toString())
        assertEquals(listOf("pm-2"), madeDefault.toList())
        // The former default row ends with no accessory text at all (null), not an empty or
        // different string.
        assertNull((list.findViewHolderForAdapterPosition(0)!!.itemView as ListItemView).accessoryText)
    }
}
