/*
 * Drives the month transactions view model against a local Thrift server. setUp serves the
 * USER_CONTEXT part locally, starts the server, points the secured server URL at it and scripts a
 * one-transaction reply whose request the asserts read from received. load() sets or clears the
 * stored payment account, builds the view model for 31 December 2025 in the ticketing domain and
 * polls until a result appears. tearDown stops the server and wipes the account preferences so the
 * next test starts with no account.
 */
package app.payment.history

import app.core.RequestHolder
import app.home.clicks.PaymentAccountManager
import app.util.ImmutablePair
import app.util.TaskResult
import com.cytadex.app.CytadexAppApplication
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.network.model.ServerId
import com.cytadex.payment.history.Transaction
import com.cytadex.payment.protocol.TransactionsRequest
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.common.MVCurrencyAmount
import com.telmezo.cytadex.protocol.ticketingV2.MVTransaction
import com.telmezo.cytadex.protocol.ticketingV2.MVTransactionsRequest
import com.telmezo.cytadex.protocol.ticketingV2.MVTransactionsResponse
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import java.math.BigDecimal
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import testing.LocalServer
import testing.ThriftStandIn
import userupload.UserAccount2

/**
 * A month's transactions, asked of a stand-in secured app server on 127.0.0.1 for the month picked,
 * reach the result as a pair of that month and its list, and are kept for the month.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionsByMonthViewModelTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    private lateinit var server: ThriftStandIn
    /**
     * Stays empty unless the server is asked; the no-account test relies on its dateFilter
     * remaining null.
     */
    private val received = MVTransactionsRequest()

    @Before
    fun setUp() {
        // The USER_CONTEXT part is loaded locally as a fixed account with server id 12, so nothing
        // fetches it over the network.
        app.appDataManager.registerPart("USER_CONTEXT", object : AppDataPartLoader<Any>() {
            override fun loadLocally(cytadexApplication: Context, appDataManager: AppDataManager, s: String) =
                RequestHolder(UserAccount2("user", 0, ServerId(12)))
        })
        server = ThriftStandIn(R.string.server_path_app_server_secured_url)
        LocalServer.pointApplicationAt(LocalServer.url(server.server, "/services/"), R.string.server_path_app_server_secured_url)
        // 250 in minor units of EUR; the test expects it back as 2.50.
        val ride = MVTransaction().apply { name = "Ride"; time = 1_000L; amount = MVCurrencyAmount(250, "EUR") }
        server.serve(R.string.api_path_tx_history, received, MVTransactionsResponse().apply { transactions = listOf(ride) })
    }

    @After
    fun tearDown() {
        server.stop()
        // commit() writes synchronously, so the next test sees no account.
        PaymentAccountManager.getInstance().preferences.edit().clear().commit()
    }

    private fun load(hasAccount: Boolean): TaskResult<ImmutablePair<Calendar, List<Transaction>>?> {
        // putString with null removes the key, which is how the no-account case is made.
        PaymentAccountManager.getInstance().preferences.edit().clear().putString("payment_account_id", if (hasAccount) "acc" else null).commit()
        // Calendar months are zero-based: DECEMBER is 11.
        val december = Calendar.getInstance().apply { set(2025, Calendar.DECEMBER, 31) }
        // The saved state supplies the month and domain under these two keys.
        val state = SavedStateHandle(mapOf("month" to december, "transactionsDomain" to TransactionsRequest.TransactionsDomain.TICKETING))
        val viewModel = TransactionsByMonthViewModel(app, state)
        viewModel.resultLiveData.observeForever { }
        // The load finishes off the main thread, so each pass drains the main looper and sleeps 5
        // ms; there is no timeout, and a load that never posts a value hangs here.
        while (viewModel.resultLiveData.value == null) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        // One more idle runs anything posted after the value arrived.
        ShadowLooper.idleMainLooper()
        val result = viewModel.resultLiveData.value!!
        // The error goes into the message so a failure shows why.
        assertTrue("" + result.error, result.success)
        // The cache key is zero-based month then year, so December 2025 is "11_2025"; an entry
        // exists only when an account was set.
        assertEquals(hasAccount, viewModel.transactionsCache.cache.get("11_2025") != null)
        return result
    }

    @Test
    fun decemberIsAskedAsMonthTwelveAndItsTransactionsAreKept() {
        val pair = load(true).value!!
        assertEquals(Calendar.DECEMBER, pair.first[Calendar.MONTH])
        assertEquals("Ride", pair.second.single().name)
        assertEquals(BigDecimal("2.50"), pair.second.single().amount.amount)
        // The request carries December as 12, one-based, unlike the cache key's 11.
        assertEquals(12, received.dateFilter.month)
        assertEquals(2025, received.dateFilter.year)
    }

    @Test
    fun withoutAPaymentAccountTheMonthIsEmptyAndNothingIsAsked() {
        assertTrue(load(false).value!!.second.isEmpty())
        // A null dateFilter shows no transactions request reached the server.
        assertNull(received.dateFilter)
    }
}
