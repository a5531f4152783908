/*
 * Loads the ACTIVE and FUTURE wallet item lists from WalletManager into two nullable flows and
 * combines them into one UiState. Each list is fetched when uiState subscribes to its flow, and
 * again whenever a WalletManager broadcast for that category arrives. A failed fetch resets that
 * list to null. uiState is shared in viewModelScope from the start value Hide and stays active for
 * 5 seconds after the last collector leaves.
 */
package com.cytadex.payment.wallet.widget

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcastManagers
import app.ticketing.PrioritizedItem
import app.ticketing.WalletManager
import com.cytadex.payment.wallet.WalletCategory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.stateIn

class MyWalletViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Refreshes only the active list on any broadcast; the intent's contents are ignored.
     */
    private val activeWalletUpdatesReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refreshActiveWallet(this@MyWalletViewModel)
        }
    }

    private val futureWalletUpdatesReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refreshFutureWallet(this@MyWalletViewModel)
        }
    }

    /**
     * Both receivers are already set here, because Kotlin runs property initializers and init
     * blocks in source order; moving this block above them would register null.
     */
    init {
        WalletManager.registerReceiver(getApplication(), activeWalletUpdatesReceiver, WalletCategory.ACTIVE)
        WalletManager.registerReceiver(getApplication(), futureWalletUpdatesReceiver, WalletCategory.FUTURE)
    }

    /**
     * null means not loaded yet or last fetch failed; an empty list means loaded with no items.
     */
    private val activeWalletItems = MutableStateFlow<List<PrioritizedItem>?>(null)
    private val futureWalletItems = MutableStateFlow<List<PrioritizedItem>?>(null)

    // Each wallet is loaded as soon as a collector subscribes to it
    val uiState: StateFlow<UiState> = combine(
        activeWalletItems.onSubscription { refreshActiveWallet(this@MyWalletViewModel) },
        futureWalletItems.onSubscription { refreshFutureWallet(this@MyWalletViewModel) },
        ::calculateUiState
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(stopTimeoutMillis = 5000), initialValue = UiState.Hide)

    /**
     * (null, null) gives Hide; (null, []) or ([], []) gives Empty; (null, [a]) gives Data(null,
     * [a]), so Data can still hold one null list.
     */
    private fun calculateUiState(
        activeItems: List<PrioritizedItem>?,
        futureItems: List<PrioritizedItem>?,
    ): UiState =
        when {
            activeItems == null && futureItems == null -> UiState.Hide
            activeItems.isNullOrEmpty() && futureItems.isNullOrEmpty() -> UiState.Empty
            else -> UiState.Data(activeItems, futureItems)
        }

    /**
     * Removes both receivers from the application's LocalBroadcastManager so broadcasts stop
     * reaching this cleared instance.
     */
    override fun onCleared() {
        super.onCleared()

        LocalBroadcastManagers.getInstance(getApplication()).unregisterReceiver(activeWalletUpdatesReceiver)
        LocalBroadcastManagers.getInstance(getApplication()).unregisterReceiver(futureWalletUpdatesReceiver)
    }

    /**
     * Hide means neither list is available, Empty means nothing to show, and Data carries both
     * lists as they are.
     */
    sealed interface UiState {
        data class Data(
            @JvmField val activeWalletItems: List<PrioritizedItem>?,
            @JvmField val futureWalletItems: List<PrioritizedItem>?,
        ) : UiState

        data object Empty : UiState

        data object Hide : UiState
    }

    companion object {
        /**
         * Writes the result into the flow; a failure sets null, which can drop uiState back to
         * Hide. A list equal to the current one does not re-emit, because StateFlow ignores equal
         * values.
         */
        private fun refreshActiveWallet(viewModel: MyWalletViewModel) {
            WalletManager.getInstance()
                .getItems(WalletCategory.ACTIVE, false)
                .addOnSuccessListener { viewModel.activeWalletItems.value = it }
                .addOnFailureListener { viewModel.activeWalletItems.value = null }
        }

        private fun refreshFutureWallet(viewModel: MyWalletViewModel) {
            WalletManager.getInstance()
                .getItems(WalletCategory.FUTURE, false)
                .addOnSuccessListener { viewModel.futureWalletItems.value = it }
                .addOnFailureListener { viewModel.futureWalletItems.value = null }
        }
    }
}
