/*
 * Decides whether the wallet action widget is shown by combining configuration loaded from app
 * data with the current payment account. The result is Show only when that account's context,
 * identified by the configured payment context ID, has CONNECTED status. The account is held in a
 * state flow. It is refreshed when collection first subscribes and again on every broadcast from
 * PaymentAccountManager, and the receiver stays registered only while the flow is collected. Both
 * shared flows stop five seconds after their last subscriber leaves.
 */
package com.cytadex.payment.wallet.widget

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import config.AppConfiguration
import com.cytadex.commons.appdata.AppDataParts
import com.cytadex.commons.appdata.loadAppDataParts
import com.cytadex.extension.appDataManager
import com.cytadex.payment.account.model.PaymentAccount
import com.cytadex.payment.account.model.PaymentAccountContextStatus
import crash.CrashReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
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
import logging.Logger2
import app.home.clicks.PaymentAccountManager
import config.ConfigKeys
import app.util.async.awaitTask
import com.cytadex.payment.wallet.widget.WalletItemsVisibility as UiState

class WalletItemsActionViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Listens for payment account updates.
     */
    private val paymentAccountUpdatesReceiver = object : BroadcastReceiver() {
        // onReceive cannot suspend, so the refresh is launched in viewModelScope instead.
        override fun onReceive(context: Context, intent: Intent) {
            viewModelScope.launch {
                updatePaymentAccount()
            }
        }
    }

    private val paymentAccountState = MutableStateFlow<PaymentAccount?>(null)
    /**
     * onStart is the outer operator, so the receiver is registered before the initial refresh
     * launched in onSubscription, and broadcasts arriving during that fetch are not missed.
     */
    private val paymentAccountFlow = paymentAccountState
        .onSubscription {
            viewModelScope.launch {
                updatePaymentAccount()
            }
        }
        .onStart {
            PaymentAccountManager.registerReceiver(getApplication(), paymentAccountUpdatesReceiver)
        }
        .onCompletion {
            PaymentAccountManager.unregisterReceiver(getApplication(), paymentAccountUpdatesReceiver)
        }

    /**
     * On failure the error is logged and reported, and the flow then completes without emitting.
     * combine then never produces a value, so uiState keeps Hide.
     */
    private val requiredData = flow {
        val requiredDataParts = appDataManager.loadAppDataParts(setOf("CONFIGURATION"))
        emit(requiredDataParts)
    }.flowOn(Dispatchers.Default).catch {
        Logger2.error("WalletItemsActionViewModel", it, "failed to load mot wallet action widget required data.")
        CrashReporter.getInstance().recordException(it)
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), replay = 1)

    /**
     * combine waits for both inputs. Because paymentAccountState starts at null, the first
     * calculation can run with a null account before the fetch finishes.
     */
    val uiState = requiredData.combine(paymentAccountFlow, ::calculateUiState)
        .distinctUntilChanged()
        .catch {
            Logger2.warning("WalletItemsActionViewModel", it, "Failed to calculate mot action widget ui state!")
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), UiState.Hide)

    private fun calculateUiState(data: AppDataParts, paymentAccount: PaymentAccount?): UiState {
        // A missing configuration part hides the widget.
        val configuration = data.getPart<AppConfiguration>("CONFIGURATION") ?: return UiState.Hide
        val contextId: String = configuration.get(ConfigKeys.PAYMENT_CONTEXT_ID)
        val isContextConnected = PaymentAccount.hasContextStatus(paymentAccount, contextId, PaymentAccountContextStatus.CONNECTED)
        return if (isContextConnected) UiState.Show else UiState.Hide
    }

    private suspend fun updatePaymentAccount() {
        // Any failure, including an exception from awaitTask, stores null and replaces the
        // previously held account.
        val paymentAccount = runCatching {
            val task = PaymentAccountManager.getInstance().getPaymentAccount(false)
            awaitTask(task)
        }.getOrNull()
        paymentAccountState.value = paymentAccount
    }
}
