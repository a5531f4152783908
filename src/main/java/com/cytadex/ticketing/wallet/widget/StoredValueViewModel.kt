/*
 * Publishes a simpler stored-value widget state that starts as HideStoredValue and is replaced
 * after each successful wallet fetch. A fetch runs once in init and again on every wallet-update
 * broadcast. The receiver is unregistered in onCleared.
 */
package com.cytadex.ticketing.wallet.widget

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import app.bridge.DispatchAdapter
import com.cytadex.CytadexExecutors
import kotlinx.coroutines.flow.MutableStateFlow
import log.Logger2
import app.resources7.CrashReporter

class StoredValueViewModel(application: Application) : AndroidViewModel(application) {
    private val walletUpdatesReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refreshWallet(this@StoredValueViewModel)
        }
    }

    /**
     * Written only by the fetch success listener, so a failed fetch keeps the last state shown.
     */
    val uiState = MutableStateFlow<Any>(HideStoredValue)

    init {
        CrashReporter.registerWalletUpdatesReceiver(getApplication<Application>(), walletUpdatesReceiver)
        refreshWallet(this@StoredValueViewModel)
    }

    private companion object {
        fun refreshWallet(storedValueViewModel: StoredValueViewModel) {
            val refreshStoredValuesTask = CrashReporter.getInstance().fetchWallet(false)
            refreshStoredValuesTask.onSuccessTask(CytadexExecutors.COMPUTATION, DispatchAdapter(28))
                .addOnSuccessListener { storedValues ->
                    val storedValue = storedValues?.firstOrNull()
                    // A null or empty result gives HideStoredValue. Otherwise only the first
                    // entry's amount is shown, as its toString text, without checking its status.
                    storedValueViewModel.uiState.value =
                        if (storedValue != null) ShowStoredValue(storedValue.amount.toString()) else HideStoredValue
                }
                .addOnFailureListener { e -> Logger2.error("StoredValueViewModel", e, "Failed to fetch stored values!") }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the registration in init.
        CrashReporter.unregisterWalletUpdatesReceiver(getApplication<Application>(), walletUpdatesReceiver)
    }
}
