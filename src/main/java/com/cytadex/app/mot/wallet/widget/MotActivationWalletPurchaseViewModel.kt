/*
 * Builds the purchase screen state by combining app data parts, loaded on the IO dispatcher, with
 * the current payment account. The account lives in a mutable state flow. It is refetched when
 * that flow is subscribed and again on each account update broadcast. The broadcast receiver is
 * registered only while the flow is collected. Both sources feed a state flow that starts as
 * Loading and is shared in the view model scope.
 */
package com.cytadex.app.mot.wallet.widget

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.cytadex.commons.appdata.AppDataParts
import com.cytadex.commons.appdata.loadAppDataParts
import com.cytadex.extension.appDataManager
import com.cytadex.payment.account.model.PaymentAccount
import crash.CrashReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import logging.Logger
import app.home.clicks.PaymentAccountManager

class MotActivationWalletPurchaseViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds the last fetched account. It is null both before the first fetch and after a failed
     * one.
     */
    private val paymentAccountState = MutableStateFlow<PaymentAccount?>(null)

    val uiState: StateFlow<UiState>

    init {
        // Refreshes the account on subscription and listens for account updates while collected
        val paymentAccountFlow =
            paymentAccountState
                .onSubscription { updatePaymentAccount() }
                .onStart { PaymentAccountManager.registerReceiver(getApplication(), paymentAccountUpdatesReceiver) }
                .onCompletion {
                    PaymentAccountManager.unregisterReceiver(
                        getApplication(),
                        paymentAccountUpdatesReceiver
                    )
                }
        // Loaded once per sharing session and replayed to later subscribers. If loading throws,
        // the error is logged and reported but no value is emitted, so the combined state stays
        // Loading.
        val requiredData =
            flow { emit(appDataManager.loadAppDataParts(setOf("CONFIGURATION", "METRO_CONTEXT", "MOT_SUPPORT_VALIDATOR"))) }
                .flowOn(Dispatchers.IO)
                .catch { e ->
                    Logger.e("MotActivationWalletPurchaseViewModel", e, "failed to load mot wallet purchase required data.")
                    CrashReporter.getInstance().recordException(e)
                }
                .shareIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 1)
        // Sharing stays alive for 5000 ms after the last collector leaves. A short gap, such as a
        // configuration change, therefore neither reloads data nor unregisters and re-registers
        // the receiver.
        uiState = requiredData
            .combine(paymentAccountFlow, ::calculateUiState)
            .distinctUntilChanged()
            .catch { cause -> Logger.w("MotActivationWalletPurchaseViewModel", cause, "Failed to calculate mot wallet purchase ui state!") }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                UiState.Loading
            )
    }


    /**
     * Declared after init, but it is read only from the onStart and onCompletion lambdas, which
     * run when collection begins after construction.
     */
    private val paymentAccountUpdatesReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Each broadcast triggers a fresh fetch; the intent's contents are not read.
            updatePaymentAccount()
        }
    }

    private fun calculateUiState(appDataParts: AppDataParts, paymentAccount: PaymentAccount?): UiState = UiState.Loading

    /**
     * Fetches in a new view model coroutine. Success publishes the account and any thrown failure
     * sets null, and the state is recomputed only when the value differs from the current one.
     */
    private fun updatePaymentAccount() {
        viewModelScope.launch {
            runCatching {
                PaymentAccountManager.getInstance().getPaymentAccount(false).await()
            }
                .onSuccess { paymentAccountState.value = it }
                .onFailure { paymentAccountState.value = null }
        }
    }
}
