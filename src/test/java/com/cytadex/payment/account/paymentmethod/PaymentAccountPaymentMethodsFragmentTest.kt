package com.cytadex.payment.account.paymentmethod

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.home.clicks.PaymentAccountManager
import com.cytadex.design.view.list.ListItemView
import com.cytadex.payment.account.PaymentAccountActivity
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
import testing.LocalServer

/**
 * The payment account screen's payment methods, served by a stand-in payment server on 127.0.0.1:
 * the account's cards are listed with the default one marked; a click on the other makes it the
 * default, and a click on the default one asks nothing of the server.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentAccountPaymentMethodsFragmentTest {

    private lateinit var server: HttpServer
    @Volatile
    private var defaultId = "pm-1"
    private val madeDefault = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        server = LocalServer.create()
        server.createContext("/services/", ::handle)
        server.start()
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url)
        dropSingletons()
        PaymentAccountManager.getInstance().preferences.edit().clear().putString("payment_account_id", "acc-1").commit()
    }

    @After
    fun tearDown() {
        server.stop(0)
        PaymentAccountManager.getInstance().preferences.edit().clear().commit()
        dropSingletons()
    }

    /** The account manager and the view models' factory keep the application of the test that made them. */
    private fun dropSingletons() {
        PaymentAccountManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    private fun card(id: String, type: String, digits: String) =
        MVPaymentMethodInfo(MVPaymentMethodId(MVClearanceProviderType.SPREEDLY, id), id == defaultId, type, digits, "12/30")

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/services/")
        val application = RuntimeEnvironment.getApplication()
        when (path) {
            application.getString(R.string.api_path_payment_account) -> LocalServer.answer(exchange,
                MVGetPaymentAccountResponse(listOf(MVPaymentAccountContext("Tickets", MVPaymentAccountContextStatus.CONNECTED))).also {
                    it.firstName = "Ann"
                    it.paymentMethods = listOf(card("pm-1", "visa", "4242"), card("pm-2", "mastercard", "1111"))
                })
            application.getString(R.string.api_path_default_payment_method) -> {
                val body = MVDefaultPaymentMethodRequest()
                body.read(TBinaryProtocol(TIOStreamTransport(exchange.requestBody)))
                madeDefault += body.paymentMethodId.paymentMethodId
                defaultId = body.paymentMethodId.paymentMethodId
                exchange.sendResponseHeaders(200, -1)
                exchange.close()
            }
            else -> {
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
            }
        }
    }

    /** The list's row at position once the list shows the default card's mark there, waiting ten seconds at most. */
    private fun defaultRow(screen: PaymentAccountActivity, position: Int): ListItemView {
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.account_payment_methods_fragment)!!
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val mark = screen.getString(R.string.payment_method_default)
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            list.layout(0, 0, 1080, list.measuredHeight)
            val row = list.findViewHolderForAdapterPosition(position)?.itemView as ListItemView?
            if (row != null && mark == row.accessoryText?.toString()) return row
            Thread.sleep(10)
        }
        throw AssertionError("row $position is not shown as the default payment method")
    }

    @Test
    fun anotherCardIsMadeTheDefault() {
        val screen = Robolectric.buildActivity(PaymentAccountActivity::class.java).setup().get()
        val first = defaultRow(screen, 0)
        assertEquals(screen.getString(R.string.format_last_digits, "4242"), first.title.toString())

        first.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), madeDefault.toList())

        val list = first.parent as RecyclerView
        (list.findViewHolderForAdapterPosition(1)!!.itemView as ListItemView).performClick()
        val second = defaultRow(screen, 1)
        assertEquals(screen.getString(R.string.format_last_digits, "1111"), second.title.toString())
        assertEquals(listOf("pm-2"), madeDefault.toList())
        assertNull((list.findViewHolderForAdapterPosition(0)!!.itemView as ListItemView).accessoryText)
    }
}
