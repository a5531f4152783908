/*
 * Checks the wallet items button's visibility state against a local server. The server reports the
 * user's payment account as connected to one context, and the configuration part is replaced so it
 * names that same context id. The test resets the payment account singleton and stores an account
 * id. It collects the view model's state flow on a background coroutine into a thread-safe list
 * and polls until the expected state comes last. Removing the id and sending the deleted action
 * must then turn the state to Hide.
 */
package com.cytadex.payment.wallet.widget

import android.content.Context
import android.os.Looper
import app.home.clicks.PaymentAccountManager
import com.cytadex.app.CytadexAppApplication
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.payments.MVGetPaymentAccountResponse
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContext
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContextStatus
import config.AppConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList
import testing.LocalServer

/**
 * The wallet's open-category button shows while the user's payment account is connected to the
 * configured payment context (the account as a stand-in payment server gives it), and hides once
 * the account is deleted.
 */
@RunWith(RobolectricTestRunner::class)
class WalletItemsActionViewModelTest {

    private val application = RuntimeEnvironment.getApplication() as CytadexAppApplication
    private val server = LocalServer.create()

    @After
    fun tearDown() = server.stop(0)

    /**
     * Runs at most 1000 rounds of idling plus a 10 ms sleep, about ten seconds, and returns
     * quietly on timeout; the caller's assertion then reports the miss.
     */
    private fun waitUntil(states: List<WalletItemsVisibility>, state: WalletItemsVisibility) {
        for (i in 0 until 1000) {
            if (states.lastOrNull() == state) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Suppress("OPT_IN_USAGE")
    @Test
    fun theButtonShowsWhileTheAccountIsConnectedToTheConfiguredContext() {
        // The account's only context is connected and carries the same id as payment_context_id in
        // the configuration below, which is the match that Show depends on.
        val account = MVGetPaymentAccountResponse(listOf(MVPaymentAccountContext("IsraelMot", MVPaymentAccountContextStatus.CONNECTED)))
        server.createContext("/services/") { LocalServer.answer(it, account) }
        server.start()
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url)
        // The replaced loader makes the configuration come from this map instead of the
        // application's own source.
        application.appDataManager.registerPart("CONFIGURATION", object : AppDataPartLoader<Any>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, s: String): Any =
                AppConfiguration(mapOf("payment_context_id" to "IsraelMot"))
        })
        // The application may have started loading its own configuration already.
        application.appDataManager.invalidate("CONFIGURATION")
        // The manager is a process-wide singleton: drop the one an earlier test's application made.
        PaymentAccountManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val manager = PaymentAccountManager.getInstance()
        // commit writes synchronously, so the id is stored before the view model first reads it.
        manager.preferences.edit().putString("payment_account_id", "acc-1").commit()

        // The list is filled on a Default-dispatcher thread and read on the test thread, so it is
        // copy-on-write.
        val states = CopyOnWriteArrayList<WalletItemsVisibility>()
        // GlobalScope requires the opt-in suppressed above. The job is cancelled after the last
        // wait, so collection does not outlive the test.
        val collector = GlobalScope.launch(Dispatchers.Default) {
            WalletItemsActionViewModel(application).uiState.collect { states.add(it) }
        }
        waitUntil(states, WalletItemsVisibility.Show)
        assertEquals(WalletItemsVisibility.Show, states.last())

        // The id is removed before the action is sent, so any read the action triggers finds no
        // account.
        manager.preferences.edit().remove("payment_account_id").commit()
        manager.sendAction(PaymentAccountManager.ACTION_DELETED)
        waitUntil(states, WalletItemsVisibility.Hide)
        collector.cancel()
        assertEquals(WalletItemsVisibility.Hide, states.last())
    }
}
