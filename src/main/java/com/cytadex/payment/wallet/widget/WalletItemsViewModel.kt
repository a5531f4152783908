/*
 * Loads the wallet items of one category and turns them, together with the wallet UI configuration
 * data part, into a title plus a Data, Empty or Error state for the UI. The category is kept in
 * the SavedStateHandle. setCategory must run first, since fetchWalletItems throws without it and
 * calculateUiState returns Error. Loaded items go into a private state flow that is combined with
 * the configuration flow. A broadcast receiver registered through WalletManager triggers a
 * refreshing reload on each wallet update until onCleared unregisters it.
 */
package com.cytadex.payment.wallet.widget

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcastManagers
import com.cytadex.extension.getDataPartFlow
import com.cytadex.payment.wallet.WalletCategory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import ticketing.capability.TicketingAgencyCapabilitiesUi as WalletUiConfiguration
import app.resources.StringIds
import app.ticketing.PrioritizedItem
import app.ticketing.WalletManager

class WalletItemsViewModel(application: Application, private val savedStateHandle: SavedStateHandle) :
    AndroidViewModel(application) {

    // Latest loaded wallet items, null until the first successful load
    private val walletItemsStateFlow = MutableStateFlow<List<PrioritizedItem>?>(null)

    /**
     * The initial value is computed at construction, before any setCategory call. It is Error
     * unless the handle already holds a category from saved state, in which case it is Empty with
     * that category's title. A failed configuration result becomes null, so titles fall back to
     * string resources. The upstream stays active for 5 s after the last collector leaves.
     */
    public val uiStateStateFlow: StateFlow<UiState> =
        combine(
            walletItemsStateFlow,
            getDataPartFlow<WalletUiConfiguration>("WALLET_UI_CONFIGURATION")
                .map { capabilitiesResult -> capabilitiesResult.getOrNull() },
            ::calculateUiState,
        )
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), calculateUiState(null, null))

    private val walletUpdatesReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            fetchWalletItems(true)
        }
    }

    sealed interface UiState {

        data class Data(val title: String, val walletItems: List<PrioritizedItem>) : UiState

        data class Empty(val title: String) : UiState

        data class Error(val exception: IllegalStateException) : UiState

    }

    /**
     * Example: QUICK_PURCHASE with a configuration titled "Tickets" gives that title, and without
     * configuration the buy-again string. RECOMMENDED takes the configuration's footer instead of
     * its title.
     */
    fun calculateUiState(
        walletItems: List<PrioritizedItem>?,
        capabilitiesUi: WalletUiConfiguration?
    ) = run {
        val category = savedStateHandle.get<WalletCategory>("viewmodel_category")
            ?: return@run UiState.Error(IllegalStateException("Must call setCategory() first."))

        val context = getApplication<Application>()
        val title = when (category) {
            WalletCategory.ACTIVE -> context.getString(StringIds.wallet_active_tickets_title)
            WalletCategory.QUICK_PURCHASE -> capabilitiesUi?.title ?: context.getString(StringIds.wallet_buy_again_title)
            WalletCategory.HISTORY -> context.getString(StringIds.wallet_purchase_history_title)
            WalletCategory.FUTURE -> context.getString(StringIds.wallet_glimble_future_tickets_title)
            WalletCategory.RECOMMENDED -> capabilitiesUi?.footer ?: context.getString(StringIds.wallet_recommended_tickets_title)
            WalletCategory.RECURRING_RIDES -> context.getString(StringIds.tod_passenger_rides_center_recurring_tab)
        }

        // A not-yet-loaded or failed load (null) and an empty list both give Empty.
        if (walletItems != null && walletItems.isNotEmpty()) {
            UiState.Data(title, walletItems)
        } else {
            UiState.Empty(title)
        }
    }

    /** Keeps the category, listens to its wallet updates and loads its items. */
    fun setCategory(category: WalletCategory) {
        // Stored before fetching, because fetchWalletItems reads the category back from the
        // handle.
        savedStateHandle["viewmodel_category"] = category
        WalletManager.registerReceiver(getApplication(), walletUpdatesReceiver, category)
        fetchWalletItems(false)
    }

    fun fetchWalletItems(refresh: Boolean) {
        val category = savedStateHandle.get<WalletCategory>("viewmodel_category")
            ?: error("Must call setCategory() first.")

        WalletManager.getInstance()
            .getItems(category, refresh)
            .addOnSuccessListener { items -> walletItemsStateFlow.value = items }
            .addOnFailureListener { walletItemsStateFlow.value = null }
    }

    override fun onCleared() {
        super.onCleared()
        LocalBroadcastManagers.getInstance(getApplication<Application>()).unregisterReceiver(walletUpdatesReceiver)
    }
}
