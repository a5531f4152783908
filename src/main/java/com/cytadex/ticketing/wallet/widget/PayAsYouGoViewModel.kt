/*
 * Turns the ticketing configuration data part and the latest fetched stored values into a
 * pay-as-you-go widget state. A wallet-update broadcast and each subscription both call
 * refreshWallet. Its fetch result lands in storedValues, and combine then recomputes
 * calculateUiState. The receiver is registered in init and unregistered in onCleared.
 */
package com.cytadex.ticketing.wallet.widget

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.bridge.DispatchAdapter
import com.cytadex.CytadexExecutors
import com.cytadex.extension.getDataPartFlow
import com.cytadex.payment.configuration.TicketingAgencyCapability
import app.wallet.config.TicketingConfiguration
import com.cytadex.ticketing.storedvalue.StoredValueStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.stateIn
import log.Logger2
import storedvalues.StoredValue
import app.resources7.CrashReporter

class PayAsYouGoViewModel(application: Application) : AndroidViewModel(application) {
    private val walletUpdatesReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refreshWallet(this@PayAsYouGoViewModel)
        }
    }

    /**
     * Stays null until the first fetch succeeds, and calculateUiState treats null like an empty
     * list.
     */
    private val storedValues = MutableStateFlow<List<StoredValue>?>(null)

    val uiState: StateFlow<Any>

    init {
        // A failed configuration read becomes null through getOrNull, which hides the widget.
        // Calculation errors are logged by catch. Collectors start from HidePayAsYouGo.
        uiState = combine(
            getDataPartFlow<TicketingConfiguration>("TICKETING_CONFIGURATION").map { it.getOrNull() },
            storedValues.onSubscription {
                // Runs each time combine subscribes to storedValues, so every restart of the
                // shared upstream triggers a fresh fetch.
                refreshWallet(this@PayAsYouGoViewModel)
            },
            ::calculateUiState
        ).distinctUntilChanged().catch { e ->
            Logger2.error("PayAsYouGoViewModel", e, "Failed to calculate wallet pay as you go ui state!")
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), HidePayAsYouGo)

        CrashReporter.registerWalletUpdatesReceiver(getApplication<Application>(), walletUpdatesReceiver)
    }

    fun calculateUiState(
        config: TicketingConfiguration?,
        storedValues: List<StoredValue>?
    ): Any {
        // Checks run in order: a missing configuration, or one lacking the PAY_AS_YOU_GO
        // capability, hides the widget before any stored value is read.
        return when {
            config == null -> {
                HidePayAsYouGo
            }

            TicketingAgencyCapability.PAY_AS_YOU_GO !in config.capabilities -> {
                HidePayAsYouGo
            }

            storedValues.isNullOrEmpty() -> {
                EmptyStoredValue
            }

            else -> {
                // Only the first stored value counts: a list whose first entry is UNLIMITED yields
                // UnlimitedStoredValue whatever later entries hold.
                val wallet = storedValues.first()
                when (wallet.status) {
                    StoredValueStatus.UNLIMITED -> {
                        UnlimitedStoredValue(
                            icon = wallet.agency.icon
                        )
                    }

                    else -> {
                        // Every status other than UNLIMITED lands here and keeps the default OK
                        // analytics status.
                        RegularStoredValue(
                            amount = wallet.amount.toString(),
                            icon = wallet.agency.icon
                        )
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        CrashReporter.unregisterWalletUpdatesReceiver(getApplication<Application>(), walletUpdatesReceiver)
    }

    private companion object {
        /**
         * Takes the view model explicitly because companion functions have no instance.
         * storedValues is written only on success, so a failed fetch leaves the previous list in
         * place.
         */
        fun refreshWallet(payAsYouGoViewModel: PayAsYouGoViewModel) {
            val refreshStoredValuesTask = CrashReporter.getInstance().fetchWallet(false)
            refreshStoredValuesTask.onSuccessTask(CytadexExecutors.COMPUTATION, DispatchAdapter(28))
                .addOnSuccessListener { storedValues -> payAsYouGoViewModel.storedValues.value = storedValues }
                .addOnFailureListener { e -> Logger2.error("PayAsYouGoViewModel", e, "Failed to fetch stored values!") }
        }
    }
}
