/*
 * Checks on Robolectric which screen ZalririxFragment shows on the home screen's Zalririx tab for
 * a payment account served by a local HTTP server. start() serves the account or a 500 and resets
 * the managers' singletons. It initializes ZalririxTicketingManager and stores an account id. It
 * registers a configuration part for both this test's application and the one the view model
 * factory holds, then marks the intro finished. hostShows() opens the tab and polls the main
 * looper until the host's container holds a fragment of the wanted class that has a view. tearDown
 * clears the managers and stops the server.
 */
package com.cytadex.ticketing.zalririx

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.home.clicks.PaymentAccountManager
import app.resources7.ViewIds
import com.cytadex.CytadexApplication
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.home.tab.HomeTab
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.ticketing.zalririx.alert.ZalririxBlockedFragment
import com.cytadex.ticketing.zalririx.alert.ZalririxErrorFragment
import com.cytadex.zalririx.ZalririxManager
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

/**
 * The journey host on the home screen's Zalririx tab: it shows the screen of the ticketing state
 * that the user's payment account (from a stand-in app server) gives.
 */
@RunWith(RobolectricTestRunner::class)
class ZalririxFragmentTest {
    private val application = RuntimeEnvironment.getApplication() as CytadexAppApplication
    private lateinit var appServer: HttpServer

    /** Sets the app server's payment account answer (null: the request fails) and the tickets' configuration. */
    private fun start(account: MVGetPaymentAccountResponse?) {
        appServer = LocalServer.create()
        appServer.createContext("/services/") { exchange ->
            if (account != null && exchange.requestURI.path.endsWith(application.getString(R.string.api_path_payment_account))) {
                LocalServer.answer(exchange, account)
            } else {
                exchange.sendResponseHeaders(500, -1)
                exchange.close()
            }
        }
        appServer.start()
        LocalServer.pointApplicationAt(LocalServer.url(appServer, "/services/"), R.string.server_path_app_server_secured_url)
        // The field is private, so it is opened and nulled by reflection; the next getInstance()
        // then makes a fresh manager for this application.
        PaymentAccountManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Both singletons are nulled before init, so init makes a new ticketing manager for this
        // test rather than keeping an earlier one.
        ZalririxManager.instance = null
        ZalririxTicketingManager.instance = null
        ZalririxTicketingManager.init(application)
        // commit() writes synchronously, so the account id is stored before the manager reads it.
        PaymentAccountManager.getInstance().preferences.edit().putString("payment_account_id", "acc-1").commit()
        // The screens' view models load through the application their factory holds, which may be an
        // earlier test's: both take the configuration.
        val viewModelApplication = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(ZalririxTicketingViewModel::class.java).getApplication<Application>()
        // The set holds one entry when both applications are the same object, so the part is
        // registered once.
        for (app in setOf(application, viewModelApplication)) {
            (app as CytadexApplication<*, *, *>).appDataManager.registerPart("CONFIGURATION", object : AppDataPartLoader<AppConfiguration>() {
                override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) = AppConfiguration(mapOf(
                    "zalririx_payment_context" to "Zalririx", "zalririx_blacklist_payment_context" to "ZalririxCredit",
                    "credit_check_url" to "http://127.0.0.1/credit",
                ))
            })
            // Invalidating drops any loaded configuration, so the next load goes through the
            // loader registered above.
            app.appDataManager.invalidate("CONFIGURATION")
        }
        // With the intro finished, the state can move past IntroState to the account's own state.
        ZalririxTicketingManager.get().markIntroFinished()
    }

    @After
    fun tearDown() {
        ZalririxTicketingManager.instance = null
        ZalririxManager.instance = null
        appServer.stop(0)
    }

    /** The home screen opened on the Zalririx tab, and the journey host's screen once it is of the given class. */
    private fun <F : Fragment> hostShows(type: Class<F>): Pair<HomeActivity, F> {
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            HomeActivity.createStartIntent(application, null, HomeTab.ZALRIRIX, 0)).setup().get()
        val tab = home.supportFragmentManager.findFragmentById(R.id.home_tab_content)!!
        // The cast fails at once if the tab has no ZalririxFragment.
        val host = tab.childFragmentManager.findFragmentById(R.id.zalririx_fragment) as ZalririxFragment
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            val shown = host.childFragmentManager.findFragmentById(ViewIds.fragment_container)
            // The view must exist too, so callers can use requireView() on the result.
            if (type.isInstance(shown) && shown!!.view != null) return home to type.cast(shown)!!
            // On timeout, check throws with the manager's current state in the message.
            check(System.currentTimeMillis() < end) { "no ${type.simpleName}: state ${ZalririxTicketingManager.get().stateFlow.value}" }
            shadowOf(Looper.getMainLooper()).idle()
            // The pause lets the server thread answer between rounds of main-looper work.
            Thread.sleep(20)
        }
    }

    @Test
    fun aBlacklistedAccountSeesTheCreditCheckThatOpensThePaymentRegistration() {
        // The account is blacklisted in the configured "Zalririx" context, and the
        // "ZalririxCredit" context, configured as the blacklist context, is disconnected.
        start(MVGetPaymentAccountResponse(listOf(
            MVPaymentAccountContext("Zalririx", MVPaymentAccountContextStatus.BLACKLIST),
            MVPaymentAccountContext("ZalririxCredit", MVPaymentAccountContextStatus.DISCONNECTED),
        )))
        val (home, blocked) = hostShows(ZalririxBlockedFragment::class.java)
        val view = blocked.requireView()
        // Nothing shows until the configuration is collected (the layout's credit button shows from the start).
        val end = System.currentTimeMillis() + 30_000
        // Waits up to 30 seconds for both a title and a visible credit button, then lets the
        // assertions below report what is shown.
        while ((view.findViewById<TextView>(ViewIds.title).text.isEmpty() || view.findViewById<Button>(ViewIds.credit_button).visibility != View.VISIBLE)
            && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(application.getString(R.string.zalririx_before_creditcheck_title), view.findViewById<TextView>(ViewIds.title).text.toString())
        val credit = view.findViewById<Button>(ViewIds.credit_button)
        assertEquals(View.VISIBLE, credit.visibility)
        // The webshop button stays hidden for this account's state.
        assertEquals(View.GONE, view.findViewById<Button>(ViewIds.webshop_button).visibility)
        credit.performClick()
        // A click on the credit button starts the payment registration, read from the shadow's
        // recorded intents.
        assertEquals(PaymentRegistrationActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun anAccountThatCannotBeHadShowsTheGeneralError() {
        // A null account makes the payment account request answer 500.
        start(null)
        val (_, error) = hostShows(ZalririxErrorFragment::class.java)
        assertEquals(application.getString(R.string.something_went_wrong_title),
            error.requireView().findViewById<TextView>(ViewIds.title).text.toString())
    }
}
