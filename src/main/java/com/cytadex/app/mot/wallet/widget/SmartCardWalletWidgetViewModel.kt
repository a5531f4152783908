/*
 * Turns the app configuration and the current payment account into a UI state for the smart card
 * wallet widget. The account is fetched into a private state flow when the combined state gains a
 * collector, and again each time the registered broadcast receiver fires. calculateUiState merges
 * configuration and account into Hidden, EmptyState or CardsState. The receiver stays registered
 * only while the combined flow is collected, which stateIn keeps running for five seconds after
 * the last subscriber leaves.
 */
package com.cytadex.app.mot.wallet.widget

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.home.clicks.PaymentAccountManager
import app.util.async.TaskAwaiter
import config.AppConfiguration
import com.cytadex.extension.getDataPartFlow
import com.cytadex.payment.account.model.PaymentAccount
import converters2.AppConfigKeys
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import log.Logger2
import kotlin.time.Duration.Companion.seconds

class SmartCardWalletWidgetViewModel(application: Application) : AndroidViewModel(application) {

    private val paymentAccountState = MutableStateFlow<PaymentAccount?>(null)

    /**
     * Starts as Hidden and stays that way until the configuration flow emits, since combine waits
     * for a value from each source. An error is logged and ends the upstream, which leaves the
     * last state in place.
     */
    val uiState: StateFlow<SmartCardUiState>

    private val paymentAccountReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Schedule the paymentAccount update
            viewModelScope.launch {
                updatePaymentAccount()
            }
        }
    }

    init {
        val configurationPartFlow = getDataPartFlow("CONFIGURATION").map { it.getOrNull() }

        // When collection starts, onStart registers the receiver before the subscription begins,
        // and then onSubscription launches the first fetch. onCompletion unregisters the receiver
        // when sharing stops.
        val paymentAccountStateFlow = paymentAccountState
            .onSubscription {
                // Schedule the paymentAccount update
                viewModelScope.launch { updatePaymentAccount() }
            }
            .onStart {
                // Register the payment update receiver now
                PaymentAccountManager.registerReceiver(application, paymentAccountReceiver)
            }
            .onCompletion {
                // Make sure to unregister the receiver
                PaymentAccountManager.unregisterReceiver(application, paymentAccountReceiver)
            }

        // Calculate the ui state flow
        uiState = combine(configurationPartFlow, paymentAccountStateFlow, ::calculateUiState)
            .catch { Logger2.error("SmartCardViewModel", "Failed to calculate the ui state!") }
            // the scope is the view model and this will produce hot flow
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5.seconds.inWholeMilliseconds), Hidden)
    }

    /**
     * Retrieve PaymentAccount and update its state flow.
     * Should be called within the viewModelScope.
     */
    private suspend fun updatePaymentAccount() {
        // A failed fetch stores null, which later yields EmptyState rather than an error.
        paymentAccountState.value = runCatching {
            TaskAwaiter.awaitTask(
                PaymentAccountManager.getInstance().getPaymentAccount(false)
            )
        }.getOrNull()
    }

    private fun calculateUiState(configuration: AppConfiguration?, paymentAccount: PaymentAccount?): SmartCardUiState {
        // A missing configuration and a flag that is absent or false both give Hidden.
        if (configuration?.get(AppConfigKeys.SMART_CARD_WIDGET_ENABLED) != true) {
            return Hidden
        }
        val emptyImage = configuration.get(AppConfigKeys.SMART_CARD_WIDGET_EMPTY_IMAGE)

        val cards = paymentAccount?.cards ?: emptyList()
        if (cards.isEmpty()) {
            return EmptyState(emptyImage)
        }

        val showHistory = configuration.get(AppConfigKeys.SMART_CARD_WIDGET_SHOW_HISTORY) == true
        return CardsState(cards = cards, showHistory = showHistory)
    }
}
