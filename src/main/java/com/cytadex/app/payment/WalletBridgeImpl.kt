/*
 * Shares the active wallet items as a replaying flow and reduces each list to an
 * ActiveWalletState. While anyone collects, a broadcast receiver stays registered. Every
 * broadcast, and each subscription to the backing state flow, starts an asynchronous fetch whose
 * result overwrites that state. The shared flow replays the latest list to new subscribers. It
 * keeps upstream running for 5 seconds after the last subscriber leaves and then unregisters the
 * receiver.
 */
package com.cytadex.app.payment

import app.ticketing.PrioritizedItem
import app.ticketing.WalletManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.tasks.Task
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.home.wallet.WalletActivity2
import com.cytadex.feature.payment.viewmodel.ActiveWalletState
import com.cytadex.payment.wallet.WalletCategory
import app.res.WalletBridge
import com.cytadex.app.mot.model.MotActivation
import com.cytadex.ticketing.ticket.Ticket
import logging.Logger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.SupervisorJob

internal class WalletBridgeImpl : WalletBridge {
    /**
     * Starts empty, so subscribers see ActiveWalletState.None until the first fetch succeeds. A
     * failed fetch also resets it to empty.
     */
    private val activeWalletItemsState = MutableStateFlow<List<PrioritizedItem>>(emptyList())

    /**
     * The intent's contents are ignored, so any broadcast it receives just triggers a fresh fetch.
     */
    private val walletUpdatesReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refreshActiveWallets(this@WalletBridgeImpl)
        }
    }

    private val activeWalletItemsFlow = run {
        val job = SupervisorJob()
        val errorLogger = CoroutineErrorLogger(CoroutineExceptionHandler.Key)
        // The sharing coroutine runs on the main thread under a SupervisorJob. Exceptions reaching
        // this scope go to CoroutineErrorLogger instead of the default handler.
        val scope = CoroutineScope(Dispatchers.Main.plus(job).plus(errorLogger))
        // onStart is applied downstream of onSubscription, so the receiver is registered before
        // the state flow is subscribed and the first refresh is issued.
        activeWalletItemsState.onSubscription {
            refreshActiveWallets(this@WalletBridgeImpl)
        }.onStart {
            WalletManager.registerReceiver(CytadexAppApplication.getInstance(), walletUpdatesReceiver, WalletCategory.ACTIVE)
        }.onCompletion {
            // Runs when the sharing coroutine stops, either after the 5 second grace period or on
            // failure.
            LocalBroadcastManager.getInstance(CytadexAppApplication.getInstance()).unregisterReceiver(walletUpdatesReceiver)
        }.shareIn(scope, SharingStarted.WhileSubscribed(5000), 1)
    }

    // ModeFlow's mode 0 (a compiler-merged flow whose other mode maps trip plan preferences).
    override fun activeWalletState(): Flow<ActiveWalletState> = activeWalletItemsFlow.map { value ->
        when {
            value.isEmpty() -> ActiveWalletState.None
            // One item that is neither a Ticket nor a MotActivation outranks the count
            // (MotActivation is no RankedItem, so the checks go through Any).
            value.any { (it.item as Any) !is Ticket && (it.item as Any) !is MotActivation } -> ActiveWalletState.MultipleTypes
            value.size > 1 -> ActiveWalletState.MultipleTickets
            else -> ActiveWalletState.SingleTicket
        }
    }

    override fun openWallet(context: Context) {
        context.startActivity(WalletActivity2.createIntent(context))
    }

    companion object {
        /**
         * Each call issues a separate request. Overlapping requests can finish in any order, and
         * the last listener to run decides the stored list.
         */
        private fun refreshActiveWallets(impl: WalletBridgeImpl) {
            val task: Task<List<PrioritizedItem>> = WalletManager.getInstance()
                .getItems(WalletCategory.ACTIVE, false)
            task
                .addOnSuccessListener { items -> impl.activeWalletItemsState.value = items }
                .addOnFailureListener { impl.activeWalletItemsState.value = emptyList() }
        }
    }

    private class CoroutineErrorLogger(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(
        key
    ), CoroutineExceptionHandler {
        /**
         * Logs the exception at info level under this class's tag and does not rethrow it, so the
         * sharing coroutine's failure goes no further.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.i("WalletBridgeImpl", exception, null)
        }
    }
}
