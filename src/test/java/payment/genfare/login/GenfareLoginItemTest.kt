/*
 * Opens the payment account screen against a LocalServer that reports one connected payment
 * context, and checks each external account item that a configuration key links to that context.
 * setUp starts the server, resets PaymentAccountManager's singleton and stores an account id;
 * tearDown undoes both before stopping the server. clickConnected registers a configuration, waits
 * until the chosen item shows the connected subtitle, clicks it and checks the intent that starts.
 * The cold-start test instead holds the configuration loader back until the account request has
 * reached the server.
 */
package payment.genfare.login

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import app.home.clicks.PaymentAccountManager
import com.cytadex.CytadexApplication
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.design.view.list.ListItemView
import com.cytadex.payment.account.PaymentAccountActivity
import com.cytadex.payment.account.external.management.ExternalPaymentAccountActivity
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.payments.MVGetPaymentAccountResponse
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContext
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContextStatus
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
import testing.LocalServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The payment account screen's external account items (Genfare's, Broward's, Palm Tran's and CDTA's), each for the account that
 * the configuration names: an account connected to it opens the external account screen of that
 * payment context.
 */
@RunWith(RobolectricTestRunner::class)
class GenfareLoginItemTest {

    private lateinit var server: HttpServer
    /**
     * Incremented on the server's thread and read on the test thread, hence the atomic counter.
     */
    private val accountAsked = AtomicInteger()

    @Before
    fun setUp() {
        server = LocalServer.create()
        server.createContext("/services/") { exchange ->
            accountAsked.incrementAndGet()
            LocalServer.answer(exchange, MVGetPaymentAccountResponse(
                listOf(MVPaymentAccountContext("Genfare", MVPaymentAccountContextStatus.CONNECTED))).also { it.firstName = "Ann" })
        }
        server.start()
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url)
        // The instance is reset before the preferences are touched, so getInstance builds a new
        // manager for this test. The stored account id marks the user as having an account.
        PaymentAccountManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        PaymentAccountManager.getInstance().preferences.edit().clear().putString("payment_account_id", "acc-1").commit()
    }

    @After
    fun tearDown() {
        // Preferences are cleared through the current manager before its instance is dropped, so
        // the next test neither reuses the manager nor finds this account id.
        PaymentAccountManager.getInstance().preferences.edit().clear().commit()
        PaymentAccountManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        server.stop(0)
    }

    /** Opens the payment account screen with the configuration given and clicks the item in container once connected. */
    private fun clickConnected(configuration: Map<String, String>, container: Int): Intent {
        val application = RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>
        application.appDataManager.registerPart("CONFIGURATION", object : AppDataPartLoader<AppConfiguration>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) = AppConfiguration(configuration)
        })
        // Invalidated right after the new loader is registered and before the screen is built.
        application.appDataManager.invalidate("CONFIGURATION")
        val screen = Robolectric.buildActivity(PaymentAccountActivity::class.java).setup().get()
        // The item is looked up inside its own container, since every container holds a view with
        // the same id item.
        val item = screen.findViewById<View>(container).findViewById<ListItemView>(R.id.item)
        val connected = application.getString(R.string.payment_my_account_services_connected)
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s, idling the main looper every 10 ms. A timeout shows up in the
        // assertion below as a wrong subtitle.
        while (item.subtitle?.toString() != connected && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(connected, item.subtitle?.toString())
        item.performClick()
        // No idle runs between the click and this read, so the click is expected to start the
        // activity at once.
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(ExternalPaymentAccountActivity::class.java.name, started.component!!.className)
        // The intent carries the payment context named in the configuration, which is the one the
        // server reports as connected.
        assertEquals("Genfare", started.getStringExtra("paymentContext"))
        return started
    }

    /** At a cold start the configuration that the row needs can come after the account: the row binds once it does. */
    @Test
    fun theRowBindsWhenTheConfigurationComesAfterTheAccount() {
        val configured = CountDownLatch(1)
        val application = RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>
        application.appDataManager.registerPart("CONFIGURATION", object : AppDataPartLoader<AppConfiguration>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String): AppConfiguration {
                // Blocks on the latch for up to 20 s. await returns false on timeout, but the
                // configuration is returned either way.
                configured.await(20, TimeUnit.SECONDS)
                return AppConfiguration(mapOf("capability_agency_account_id" to "Genfare"))
            }
        })
        application.appDataManager.invalidate("CONFIGURATION")
        val screen = Robolectric.buildActivity(PaymentAccountActivity::class.java).setup().get()
        val item = screen.findViewById<View>(R.id.genfare_account_fragment).findViewById<ListItemView>(R.id.item)
        val end = System.currentTimeMillis() + 10_000
        // Waits until the account request reaches the server, so the account is already being
        // fetched while the configuration is still held back.
        while (accountAsked.get() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Twenty more looper rounds, some 200 ms, let the account answer be handled before any
        // configuration exists.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Releasing the latch lets the loader return; the row must then bind to the connected
        // state.
        configured.countDown()
        val connected = application.getString(R.string.payment_my_account_services_connected)
        // Reuses the deadline of the first wait, so both waits together stay within 10 s.
        while (item.subtitle?.toString() != connected && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(connected, item.subtitle?.toString())
    }

    @Test
    fun aConnectedAccountOpensItsExternalAccountScreen() {
        // Each test names one configuration key whose value is the connected context, together
        // with the container of the item that key drives. agencyName must then be that item's
        // title string.
        val started = clickConnected(mapOf("capability_agency_account_id" to "Genfare"), R.id.genfare_account_fragment)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.payment_login_genfare_title_miami), started.getStringExtra("agencyName"))
    }

    @Test
    fun browardsConnectedAccountOpensItsExternalAccountScreen() {
        val started = clickConnected(mapOf("broward_account_id" to "Genfare"), R.id.broward_account_fragment)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.payment_login_genfare_title_broward), started.getStringExtra("agencyName"))
    }

    @Test
    fun palmTransConnectedAccountOpensItsExternalAccountScreen() {
        val started = clickConnected(mapOf("payment_account_id" to "Genfare"), R.id.palm_tran_account_fragment)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.payment_login_palmtrans), started.getStringExtra("agencyName"))
    }

    @Test
    fun cdtasConnectedAccountOpensItsExternalAccountScreen() {
        val started = clickConnected(mapOf("account_id" to "Genfare"), R.id.cdta_account_fragment)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.payment_login_cdta), started.getStringExtra("agencyName"))
    }
}
