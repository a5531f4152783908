/*
 * Produces the Velocia rewards screen state and a menu-item state from two inputs: the
 * CONFIGURATION app-data part, which is loaded once and shared, and the current payment account,
 * which is refetched on account-update broadcasts. Each new value from either input recomputes
 * both states. The screen state also runs an encrypted web-URL request for the configured payment
 * context. Both public flows use WhileSubscribed(5000), so the data load, receiver registration
 * and request run only while a collector is active, plus five seconds after the last one leaves.
 */
package com.cytadex.ticketing.rewards

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.home.clicks.PaymentAccountManager
import app.resources7.StringIds
import app.wallet.config.WalletConfigKeys
import com.cytadex.commons.appdata.AppDataParts
import com.cytadex.commons.appdata.loadAppDataParts
import com.cytadex.commons.request.execute
import com.cytadex.extension.appDataManager
import com.cytadex.payment.account.model.PaymentAccount
import com.cytadex.payment.account.model.PaymentAccountContextStatus
import com.cytadex.ticketing.rewards.GetWebUrlResponseParser.WebUrlResult
import com.telmezo.cytadex.protocol.ticketingbenefits.MVGetWebURLRequest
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
import config.ConfigKeys
import config.AppConfiguration
import logging.Logger2
import crash.CrashReporter

class VelociaViewModel(app: Application) : AndroidViewModel(app) {
    private val tag = "VelociaActivityViewModel"

    /**
     * replay = 1 lets uiState and menuItemUiState share one load of the parts. If the load throws,
     * catch logs and reports it and emits nothing, so combine never fires: uiState stays Loading
     * and the menu stays NoPaymentContextState.
     */
    private val requiredDataFlow = flow { emit(appDataManager.loadAppDataParts(setOf("CONFIGURATION"))) }
        .flowOn(Dispatchers.Default)
        .catch {
            Logger2.i(tag, it, "failed to load Velocia required data.")
            CrashReporter.getInstance().report(it)
        }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(5000), replay = 1)

    /**
     * Null means there is no account yet or the last fetch failed. Because the flow skips equal
     * values, a refetch that returns an equal account triggers no recomputation.
     */
    val paymentAccountState = MutableStateFlow<PaymentAccount?>(null)
    /**
     * Each broadcast starts a new fetch. The fetch result, not the intent, drives the update.
     */
    private val paymentAccountUpdatesReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updatePaymentAccount()
        }
    }

    // Refreshes the account on subscription and listens for account updates while collected
    private val paymentAccountFlow = paymentAccountState
        .onSubscription { updatePaymentAccount() }
        .onStart { PaymentAccountManager.registerReceiver(getApplication<Application>(), paymentAccountUpdatesReceiver) }
        .onCompletion { PaymentAccountManager.unregisterReceiver(getApplication<Application>(), paymentAccountUpdatesReceiver) }

    /**
     * The account value is ignored here and serves only as a trigger. Every change reruns
     * calculateUiState, which includes the network request. If anything throws, catch emits Error
     * and ends this upstream, so the Error value stays until the sharing restarts.
     */
    val uiState: StateFlow<VelociaUiState> = requiredDataFlow
        .combine(paymentAccountFlow) { parts, _ -> calculateUiState(parts) }
        .distinctUntilChanged()
        .catch {
            Logger2.d(tag, it, "Failed to calculate Velocia ui state!")
            emit(VelociaUiState.Error( "Failed to calculate Velocia ui state!"))
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), VelociaUiState.Loading)

    internal val menuItemUiState: StateFlow<MenuItemUiState>

    init {
        // The resulting StateFlow is exposed as menuItemUiState, and WhileSubscribed only starts
        // this chain once a screen collects it.
        menuItemUiState = combine(requiredDataFlow, paymentAccountFlow, ::calculateMenuItemUiState)
                .distinctUntilChanged()
                .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), NoPaymentContextState)
    }

    /**
     * Each call launches its own coroutine. When calls overlap, the last one to finish sets the
     * value.
     */
    private fun updatePaymentAccount() {
        viewModelScope.launch {
            paymentAccountState.value = runCatching { PaymentAccountManager.getInstance().getPaymentAccount(false).await() }.getOrNull()
        }
    }

    /**
     * Missing configuration or an unsupported flag returns Error before any request is sent.
     * Otherwise the parser's two result kinds map one-to-one onto Unregistered and Registered.
     */
    private suspend fun calculateUiState(parts: AppDataParts): VelociaUiState {
        val configuration = parts.getPart<AppConfiguration>("CONFIGURATION") ?: return VelociaUiState.Error("Couldn't load configuration")

        if (!configuration.get(WalletConfigKeys.IS_VELOCIA_SUPPORTED)) {
            return VelociaUiState.Error("Velocia is not supported")
        }

        val paymentContext = configuration.get(ConfigKeys.PAYMENT_CONTEXT)
        return when (val urlResult = fetchVelociaUrl(paymentContext)) {
            is GetWebUrlResponseParser.WebUrlResult.Unregistered -> VelociaUiState.Unregistered(urlResult.missingSteps)
            is WebUrlResult.Registered -> VelociaUiState.Registered(url = urlResult.url, title = urlResult.title)
        }
    }

    /**
     * This path makes no network call and works only from configuration and the account. For
     * example, with Velocia supported and the account CONNECTED for the configured context, the
     * result is PaymentContextState with isRegistered = true.
     */
    private fun calculateMenuItemUiState(parts: AppDataParts, account: PaymentAccount?): MenuItemUiState {
        val configuration = parts.getPart<AppConfiguration>("CONFIGURATION") ?: return NoPaymentContextState

        if (!configuration.get(WalletConfigKeys.IS_VELOCIA_SUPPORTED)) {
            return NoPaymentContextState
        }

        val paymentContext = configuration.get(ConfigKeys.PAYMENT_CONTEXT)
        return PaymentContextState(
            isRegistered = PaymentAccount.hasContextStatus(account, paymentContext, PaymentAccountContextStatus.CONNECTED),
            paymentContext = paymentContext,
        )
    }

    /**
     * The payment context is sent as the request body. Exceptions from execute propagate to
     * uiState's catch.
     */
    private suspend fun fetchVelociaUrl(paymentContext: String): GetWebUrlResponseParser.WebUrlResult {
        val request = GetWebUrlRequest(
            context = getApplication<Application>(),
            serverPathId = StringIds.server_path_app_server_secured_url,
            apiPathId = StringIds.api_path_web_url_velocia,
            isEncrypted = true,
            responseParser = GetWebUrlResponseParser::class.java,
        ).apply {
            this.body = MVGetWebURLRequest(paymentContext)
        }
        return request.execute().result
    }
}
