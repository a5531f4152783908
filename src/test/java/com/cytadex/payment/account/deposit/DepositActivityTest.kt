/*
 * Drives the deposit activity through a local server handler that records each call in asked, so
 * the tests can check which network calls happen and in what order. The handler returns deposit
 * instructions that allow only pm-1 and an account holding pm-1 (not the default) and pm-2 (the
 * default). It also answers a web instructions call, and its create answer carries the current
 * verificationUrl. setUp points the app at the server, resets the manager and view model factory
 * singletons, and stores an account id; tearDown undoes each step. The first test expects
 * instructions, create and complete in that order, then a RESULT_OK finish. The second test sets a
 * verification URL and expects no complete call.
 */
package com.cytadex.payment.account.deposit

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.home.clicks.PaymentAccountManager
import com.cytadex.payment.account.paymentmethod.PaymentMethodId
import com.cytadex.payment.clearance.ClearanceProviderType
import com.cytadex.util.CurrencyAmount
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.common.MVCurrencyAmount
import com.telmezo.cytadex.protocol.payments.MVClearanceProviderType
import com.telmezo.cytadex.protocol.payments.MVCompleteDepositRequest
import com.telmezo.cytadex.protocol.payments.MVCreateDepositRequest
import com.telmezo.cytadex.protocol.payments.MVCreateDepositResponse
import com.telmezo.cytadex.protocol.payments.MVDepositInstructions
import com.telmezo.cytadex.protocol.payments.MVGetDepositInstructionsRequest
import com.telmezo.cytadex.protocol.payments.MVGetDepositInstructionsResponse
import com.telmezo.cytadex.protocol.payments.MVGetPaymentAccountResponse
import com.telmezo.cytadex.protocol.payments.MVGetWebInstructionsResponse
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContext
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContextStatus
import com.telmezo.cytadex.protocol.payments.MVPaymentMethodId
import com.telmezo.cytadex.protocol.payments.MVPaymentMethodInfo
import com.telmezo.cytadex.protocol.payments.MVTokenizeReturnUrls
import java.math.BigDecimal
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
import testing.LocalServer

/**
 * The deposit screen, opened with the intent its opener builds, against a stand-in payment server
 * on 127.0.0.1: it asks for the purchase's deposit, offers the account's card that the deposit
 * allows (not the default one, which it does not allow), and makes the deposit with it.
 */
@RunWith(RobolectricTestRunner::class)
class DepositActivityTest {

    private lateinit var server: HttpServer
    /**
     * A CopyOnWriteArrayList because the server thread appends while the test thread compares.
     * Each entry is the call's name followed by the ids it carried.
     */
    private val asked = CopyOnWriteArrayList<String>()
    /**
     * Read by handle when it answers create, and set by the second test before that test's screen
     * opens; null leaves the answer without a verification URL.
     */
    @Volatile
    private var verificationUrl: String? = null

    @Before
    fun setUp() {
        server = LocalServer.create()
        server.createContext("/services/", ::handle)
        server.start()
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url)
        PaymentAccountManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        PaymentAccountManager.getInstance().preferences.edit().clear().putString("payment_account_id", "deposit-acc").commit()
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        server.stop(0)
        PaymentAccountManager.getInstance().preferences.edit().clear().commit()
        PaymentAccountManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Builds a visa payment method info for the given id, default flag and last digits, expiring
     * 12/30.
     */
    private fun card(id: String, isDefault: Boolean, digits: String) =
        MVPaymentMethodInfo(MVPaymentMethodId(MVClearanceProviderType.SPREEDLY, id), isDefault, "visa", digits, "12/30")

    private fun handle(exchange: HttpExchange) {
        val application = RuntimeEnvironment.getApplication()
        // One Thrift binary reader over the request body, used by whichever branch needs to decode
        // the request.
        val input = TBinaryProtocol(TIOStreamTransport(exchange.requestBody))
        when (exchange.requestURI.path.removePrefix("/services/")) {
            application.getString(R.string.api_path_payment_get_deposit_instructions) -> {
                // Records the payment context the screen asked for. The answer's deposit id,
                // dep-1, is what the complete call must carry back.
                asked += "instructions " + MVGetDepositInstructionsRequest().also { it.read(input) }.paymentContext
                LocalServer.answer(exchange, MVGetDepositInstructionsResponse(
                    MVDepositInstructions("dep-1", "ctx-dep", MVCurrencyAmount(500, "USD")).also {
                        it.paymentMethodIds = listOf(MVPaymentMethodId(MVClearanceProviderType.SPREEDLY, "pm-1"))
                    }))
            }
            application.getString(R.string.api_path_payment_account) -> LocalServer.answer(exchange,
                MVGetPaymentAccountResponse(listOf(MVPaymentAccountContext("ctx-dep", MVPaymentAccountContextStatus.CONNECTED))).also {
                    // pm-2 is the default but is not in the deposit's allowed ids. A screen that
                    // chose the default would show 1111 and fail the digits check.
                    it.paymentMethods = listOf(card("pm-1", false, "4242"), card("pm-2", true, "1111"))
                })
            application.getString(R.string.api_path_payment_get_web_instructions) -> LocalServer.answer(exchange,
                MVGetWebInstructionsResponse().also {
                    it.url = "https://pay.example/page"
                    it.returnUrls = MVTokenizeReturnUrls("ok://", "fail://", "rejected://", "cancel://")
                })
            // Records the chosen method id, then returns the token tok-1 and the current
            // verificationUrl to the screen.
            application.getString(R.string.api_path_payment_create_deposit) -> {
                asked += "create " + MVCreateDepositRequest().also { it.read(input) }.paymentMethodId.paymentMethodId
                LocalServer.answer(exchange, MVCreateDepositResponse().also {
                    it.token = "tok-1"
                    it.verificationUrl = verificationUrl
                })
            }
            application.getString(R.string.api_path_payment_complete_deposit) -> {
                val request = MVCompleteDepositRequest().also { it.read(input) }
                // Deposit id, method id and token on one line let the first test check that
                // complete carries dep-1 from the instructions and tok-1 from create.
                asked += "complete " + request.depositId + " " + request.paymentMethodId.paymentMethodId + " " + request.token
                exchange.sendResponseHeaders(200, -1)
                exchange.close()
            }
            else -> {
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
            }
        }
    }

    /**
     * Throws on a timeout instead of returning. It polls every 10 ms and idles the main looper
     * between checks.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun depositsWithTheCardThatTheDepositAllows() {
        val application = RuntimeEnvironment.getApplication()
        // The intent's DepositInstructions has a null id. The expected calls show the screen still
        // asks the server for ctx-dep's instructions and completes with the dep-1 that the server
        // returns.
        val intent = Intent(application, DepositActivity::class.java)
            .putExtra("depositInstructions", DepositInstructions(null, "ctx-dep", CurrencyAmount("USD", BigDecimal("5.00")),
                listOf(PaymentMethodId(ClearanceProviderType.SPREEDLY, "pm-1"))))
        val controller = Robolectric.buildActivity(DepositActivity::class.java, intent).setup()
        val screen = controller.get()
        val button = screen.findViewById<Button>(R.id.deposit_button)

        waitFor("the deposit button") { button.isEnabled }
        // After the button enables, the method view must show 4242, which is pm-1's digits, not
        // the default card's 1111.
        assertEquals(screen.getString(R.string.format_last_digits, "4242"), screen.findViewById<TextView>(R.id.payment_method_view).text.toString())
        // The message formats the intent's amount, 5.00 USD, through CurrencyAmount's toString.
        assertEquals(screen.getString(R.string.reservation_deposit_message, CurrencyAmount("USD", BigDecimal("5.00")).toString()),
            screen.messageView.text.toString())

        button.performClick()
        waitFor("the deposit") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(listOf("instructions ctx-dep", "create pm-1", "complete dep-1 pm-1 tok-1"), asked)
    }

    @Test
    fun aDepositThatAsksForVerificationIsNotCompleted() {
        verificationUrl = "https://bank.example/3ds"
        val application = RuntimeEnvironment.getApplication()
        val intent = Intent(application, DepositActivity::class.java)
            .putExtra("depositInstructions", DepositInstructions(null, "ctx-dep", CurrencyAmount("USD", BigDecimal("5.00")), emptyList()))
        val screen = Robolectric.buildActivity(DepositActivity::class.java, intent).setup().get()
        val button = screen.findViewById<Button>(R.id.deposit_button)
        waitFor("the deposit button") { button.isEnabled }

        button.performClick()
        // Waits both for the create to be recorded and for the button to enable again, so the
        // checks run after the answer is handled. The screen must stay open, and no complete call
        // may follow.
        waitFor("the create deposit answer") { asked.contains("create pm-1") && button.isEnabled }
        assertEquals(false, screen.isFinishing)
        assertEquals(listOf("instructions ctx-dep", "create pm-1"), asked)
    }
}
