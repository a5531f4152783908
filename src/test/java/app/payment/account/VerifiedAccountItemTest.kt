/*
 * Follows the verified account item on the payment account screen from the fetched account to the
 * dashboard link. setUp starts a local HttpServer that answers every request under /services/ with
 * one account reply and points the secured app server address at it. It also resets the
 * PaymentAccountManager singleton and stores an account id, so the screen fetches afresh; tearDown
 * undoes both. The test waits for the item's subtitle, clicks the item, starts the screen that
 * click opened with the same intent, clicks its dashboard item and reads the url extra of the
 * intent that starts.
 */
package app.payment.account

import android.net.Uri
import android.os.Looper
import android.view.View
import app.home.clicks.PaymentAccountManager
import com.cytadex.design.view.list.ListItemView
import com.cytadex.payment.account.PaymentAccountActivity
import com.cytadex.payment.account.external.employee.EmployeeAccountActivity
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.payments.MVGetPaymentAccountResponse
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContext
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContextStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.LocalServer

/**
 * The payment account screen's verified (employee) account item, from the account that a stand-in
 * payment server on 127.0.0.1 answers: a connected account opens the employee account screen, whose
 * dashboard opens in the web view with the account's phone number.
 */
@RunWith(RobolectricTestRunner::class)
class VerifiedAccountItemTest {

    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        // A single context, matched by its exact name, in the CONNECTED state; the phone number is
        // what the dashboard url must carry.
        val reply = MVGetPaymentAccountResponse(listOf(MVPaymentAccountContext("Example@Transit Verified Account",
            MVPaymentAccountContextStatus.CONNECTED))).also { it.firstName = "Ann"; it.phoneNumber = "5550100" }
        server = LocalServer.create()
        server.createContext("/services/") { exchange -> LocalServer.answer(exchange, reply) }
        server.start()
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url)
        // Clearing the private static field through reflection makes the next getInstance build a
        // new manager, so no account kept by an earlier test is reused.
        PaymentAccountManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        PaymentAccountManager.getInstance().preferences.edit().clear().putString("payment_account_id", "acc-1").commit()
    }

    @After
    fun tearDown() {
        PaymentAccountManager.getInstance().preferences.edit().clear().commit()
        PaymentAccountManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        server.stop(0)
    }

    /** Runs the main looper until the condition holds (ten seconds at most). */
    private fun until(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // Each pass runs the work queued on the main looper, then sleeps 10 ms so other threads
        // can progress; past 10,000 ms it fails, naming what it waited for.
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aConnectedEmployeeAccountOpensItsDashboard() {
        val screen = Robolectric.buildActivity(PaymentAccountActivity::class.java).setup().get()
        val item = screen.findViewById<View>(R.id.verified_account_fragment).findViewById<ListItemView>(R.id.item)
        until("the item's status") { item.subtitle != null }
        assertEquals(screen.getString(R.string.payment_my_account_services_connected), item.subtitle.toString())
        item.performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(EmployeeAccountActivity::class.java.name, opened.component!!.className)

        // Building from the started intent hands the employee screen whatever extras the item put
        // there.
        val employee = Robolectric.buildActivity(EmployeeAccountActivity::class.java, opened).setup().get()
        employee.findViewById<View>(R.id.dashboard_item).performClick()
        var web: android.content.Intent? = null
        // The dashboard intent may not be started by the click alone, so it is polled until one
        // appears.
        until("the dashboard") { web = shadowOf(employee).nextStartedActivity; web != null }
        val url = Uri.parse(web!!.getStringExtra("url"))
        assertEquals("portal.transit.example", url.host)
        assertEquals("5550100", url.getQueryParameter("phoneNumber"))
        // Only the presence of appId is checked, not its value.
        assertNotNull(url.getQueryParameter("appId"))
    }
}
