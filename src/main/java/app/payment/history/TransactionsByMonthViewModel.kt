/*
 * Loads one month's transactions and publishes them, paired with that month's Calendar, through
 * resultLiveData. Changes to monthSelection, which lives in the SavedStateHandle under KEY_MONTH,
 * call loadTransactions with caching on. A load answers from transactionsCache when a non-empty
 * list is stored for that month and year. Otherwise it runs a TransactionsRequest on the IO
 * executor, wraps the list on the computation executor and caches it on success. The transactions
 * domain must be in the saved state before construction.
 */
package app.payment.history

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import app.collections3.CollectionUtils2
import app.payment.TransactionsResponse
import app.resources.StringIds
import app.home.clicks.PaymentAccountManager
import app.util.ImmutablePair
import app.util.LiveDataTaskListener
import app.util.Preconditions2
import app.util.TaskResult

import com.google.android.gms.tasks.Tasks
import com.cytadex.CytadexApplication
import com.cytadex.CytadexExecutors
import com.cytadex.payment.history.Transaction
import com.cytadex.payment.protocol.TransactionsRequest
import com.cytadex.request.RequestContext
import com.telmezo.cytadex.protocol.ticketingV2.MVDateFilterTransactions
import com.telmezo.cytadex.protocol.ticketingV2.MVTransactionsRequest

import java.util.Calendar
import java.util.Collections

import app.cache.MemoryLruCache

open class TransactionsByMonthViewModel(application: Application, val savedStateHandle: SavedStateHandle) : AndroidViewModel(application) {

    /** the month to display transactions of */
    val monthSelection: MutableLiveData<Calendar>

    /** the last result live data calculated */
    val resultLiveData: MediatorLiveData<TaskResult<ImmutablePair<Calendar, List<Transaction>>?>?>

    /** defines which type of transaction to load */
    val transactionsDomain: TransactionsRequest.TransactionsDomain

    val transactionsCache = MemoryLruCache<String, List<Transaction>>(5)

    /**
     * Holds the current time at construction and serves as the selected month when the saved state
     * holds none.
     */
    val calendar = Calendar.getInstance()

    init {
        Preconditions2.checkNotNull(savedStateHandle, "savedState")
        monthSelection = savedStateHandle.getLiveData<Calendar>(KEY_MONTH, calendar)
        resultLiveData = MediatorLiveData<TaskResult<ImmutablePair<Calendar, List<Transaction>>?>?>()

        // The source only fires while resultLiveData has an active observer, which comes after
        // init has assigned transactionsDomain.
        resultLiveData.addSource(monthSelection) { c -> loadTransactions(c, true) }

        val domain = savedStateHandle.get<Any>(ARG_TRANSACTIONS_DOMAIN_KEY) as TransactionsRequest.TransactionsDomain?
        Preconditions2.checkNotNull(domain)
        // With no domain in the saved state, construction fails here at the latest, as !! throws
        // on null.
        transactionsDomain = domain!!
    }

    fun loadTransactions(calendar: Calendar, useCache: Boolean) {
        // without an available payment account there is nothing to load
        if (!PaymentAccountManager.getInstance().hasPaymentAccount()) {
            // This empty result is not cached, so a later load checks the account again.
            val transactions = Collections.emptyList<Transaction>()
            resultLiveData.postValue(TaskResult<ImmutablePair<Calendar, List<Transaction>>?>(ImmutablePair<Calendar, List<Transaction>>(calendar, transactions)))
            return
        }
        // Calendar.MONTH is zero-based; month index 2 in year Y gives the key "2_Y".
        val month = calendar[Calendar.MONTH]
        val year = calendar[Calendar.YEAR]
        val key = "" + month + "_" + year
        val transactions: List<Transaction>? = if (useCache) transactionsCache.cache.get(key) else null
        // An empty cached list counts as a miss, so months without transactions are fetched again.
        if (!CollectionUtils2.isNullOrEmpty(transactions)) {
            resultLiveData.postValue(TaskResult<ImmutablePair<Calendar, List<Transaction>>?>(ImmutablePair<Calendar, List<Transaction>>(calendar, transactions)))
            return
        }
        val requestContext: RequestContext =
            getApplication<CytadexApplication<*, *, *>>().requestContextProvider.getRequestContext()
        val client =
            TransactionsRequest(
                requestContext,
                StringIds.server_path_app_server_secured_url,
                TransactionsRequest.TransactionsDomain.getServicePath(transactionsDomain),
                true,
                TransactionsResponse::class.java
            )
        val payload: MVTransactionsRequest =
            MVTransactionsRequest(MVDateFilterTransactions(month + 1, year))
        client.protocolRequest = payload
        // Only a successful result is written to the cache, overwriting any entry for the key,
        // including when useCache was false.
        Tasks.call(CytadexExecutors.IO, client)
            .onSuccessTask<ImmutablePair<Calendar, List<Transaction>>?>(CytadexExecutors.COMPUTATION) { transactions ->
                Tasks.forResult(ImmutablePair<Calendar, List<Transaction>>(calendar, transactions as List<Transaction>))
            }
            .addOnSuccessListener { pair -> transactionsCache.put(key, pair!!.second) }
            .addOnCompleteListener(LiveDataTaskListener(resultLiveData))
    }

    companion object {
        private const val KEY_MONTH = "month"
        const val ARG_TRANSACTIONS_DOMAIN_KEY = "transactionsDomain"
    }
}
