/*
 * Checks the payment account screen's item for the payment context named in the reply, in two
 * states. setUp starts a local HttpServer that answers every request under /services/ with
 * whatever reply holds, and points the secured app server address at it. It also resets the
 * PaymentAccountManager singleton and stores an account id. open must set reply before it builds
 * the screen, since the server dereferences it with !!. An INCOMPLETE context shows the join
 * subtitle, and a click starts registration for that context as a purchase; a CONNECTED one shows
 * the connected subtitle and starts nothing.
 */
package app.payment.busitalia

import android.os.Looper
import android.view.View
import app.home.clicks.PaymentAccountManager
import com.cytadex.design.view.list.ListItemView
import com.cytadex.payment.account.PaymentAccountActivity
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationType
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.payments.MVGetPaymentAccountResponse
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContext
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContextStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.sun.net.httpserver.HttpServer
import org.apache.thrift.TBase
import testing.LocalServer

/**
 * The payment account screen's BusItalia item, from the account that a stand-in payment server on
 * 127.0.0.1 answers: an account not connected to BusItalia is offered to join it (its registration
 * opens); a connected one says so and opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
class BusItaliaPaymentItemTest {

    private lateinit var server: HttpServer
    /**
     * Written by the test thread in open and read on the server's thread, so it is volatile.
     */
    @Volatile
    private var reply: TBase<*, *>? = null

    @Before
    fun setUp() {
        server = LocalServer.create()
        server.createContext("/services/") { exchange -> LocalServer.answer(exchange, reply!!) }
        server.start()
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url)
        // The manager keeps the account it fetched: drop it, so this test's account is fetched.
        PaymentAccountManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        PaymentAccountManager.getInstance().preferences.edit().clear().putString("payment_account_id", "acc-1").commit()
    }

    @After
    fun tearDown() {
        PaymentAccountManager.getInstance().preferences.edit().clear().commit()
        // Clearing the preferences and dropping the singleton again leaves the next test with
        // neither a stored account id nor a kept account.
        PaymentAccountManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        server.stop(0)
    }

    /** The item once it shows its status (ten seconds at most). */
    private fun open(status: MVPaymentAccountContextStatus): Pair<PaymentAccountActivity, ListItemView> {
        reply = MVGetPaymentAccountResponse(listOf(MVPaymentAccountContext("BusItalia", status))).also { it.firstName = "Ann" }
        val screen = Robolectric.buildActivity(PaymentAccountActivity::class.java).setup().get()
        val item = screen.findViewById<View>(R.id.bus_italia_account_fragment).findViewById<ListItemView>(R.id.item)
        val end = System.currentTimeMillis() + 10_000
        // Unlike a failing wait, this loop simply stops after 10,000 ms; a subtitle still null
        // then fails the caller's assertion instead.
        while (item.subtitle == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return screen to item
    }

    @Test
    fun anAccountNotInBusItaliaJoinsItThroughItsRegistration() {
        val (screen, item) = open(MVPaymentAccountContextStatus.INCOMPLETE)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.payment_my_account_services_join), item.subtitle.toString())

        item.performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(PaymentRegistrationActivity::class.java.name, started.component!!.className)
        // The extra must be the context name from the reply, so the registration is for the same
        // context the item showed.
        assertEquals("BusItalia", started.getStringExtra("paymentContext"))
        assertEquals(PaymentRegistrationType.PURCHASE, started.getSerializableExtra("type"))
    }

    @Test
    fun aConnectedAccountOpensNothing() {
        val (screen, item) = open(MVPaymentAccountContextStatus.CONNECTED)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.payment_my_account_services_connected), item.subtitle.toString())
        item.performClick()
        // nextStartedActivity gives null when the click started nothing.
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }
}
