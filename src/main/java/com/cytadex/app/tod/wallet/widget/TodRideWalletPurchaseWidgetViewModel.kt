/*
 * Publishes the state of a ride wallet purchase widget as a StateFlow built from the app
 * configuration, the taxi providers manager and the user's payment account. The three sources are
 * combined, and each combination is turned into a UI state by calculateUiState. The payment
 * account flow registers a broadcast receiver when collection starts, fetches the account once
 * subscribed and unregisters on completion. Each broadcast refetches the account into a shared
 * MutableStateFlow, which then re-emits through combine.
 */
package com.cytadex.app.tod.wallet.widget

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import converters2.AppConfigKeys
import com.cytadex.app.taxi.TaxiProviderUtils
import com.cytadex.app.taxi.providers.TaxiProvidersManager
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.extension.currentLocation
import com.cytadex.extension.getDataPartFlow
import com.cytadex.payment.account.model.PaymentAccount
import com.cytadex.payment.account.model.PaymentAccountContextStatus
import com.cytadex.payment.registration.steps.profile.certificate.PaymentCertificateStatus
import config.AppConfiguration
import config.ConfigKeys
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import log.Logger2
import app.home.clicks.PaymentAccountManager
import app.home.clicks.ProfileCertificateUi
import tasks.awaitTask

class TodRideWalletPurchaseWidgetViewModel(
application: Application
) : AndroidViewModel(application) {
    /**
     * Each broadcast triggers a fresh account fetch, which feeds new values into
     * paymentAccountFlow.
     */
    private val paymentAccountUpdatesReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                this@TodRideWalletPurchaseWidgetViewModel.updatePaymentAccount()
            }
        }

    /**
     * Stays null before the first fetch finishes and after any fetch that fails.
     */
    private val paymentAccount = MutableStateFlow<PaymentAccount?>(null)

    /**
     * A failed data part becomes null, and calculateUiState then returns HiddenUiState.
     */
    private val configurationFlow = getDataPartFlow("CONFIGURATION").map { it.getOrNull() }
    private val taxiProvidersManagerFlow = getDataPartFlow("TAXI_PROVIDERS_MANAGER").map { it.getOrNull() }

    // Listens for payment account updates only while the flow is being collected
    private val paymentAccountFlow = paymentAccount
        .onSubscription {
            // Because onSubscription runs after the subscriber is attached, the value from this
            // fetch is delivered rather than lost.
            updatePaymentAccount()
        }
        .onStart {
            PaymentAccountManager.registerReceiver(
                getApplication(),
                paymentAccountUpdatesReceiver
            )
        }
        .onCompletion {
            // onCompletion also runs on cancellation, so the receiver is removed once
            // WhileSubscribed stops the upstream 5 seconds after the last subscriber leaves.
            PaymentAccountManager.unregisterReceiver(
                getApplication(),
                paymentAccountUpdatesReceiver
            )
        }

    val uiState: StateFlow<UiState>

    init {
        // combine emits only after all three flows have produced a value, so HiddenUiState is
        // shown until then.
        uiState = combine(
            configurationFlow,
            taxiProvidersManagerFlow,
            paymentAccountFlow
        ) { configuration, taxiProvidersManager, paymentAccount ->
            calculateUiState(
                configuration,
                taxiProvidersManager,
                paymentAccount
            )
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), HiddenUiState)
    }

    /**
     * runCatching turns any error into null, which overwrites the previous account. When fetches
     * overlap, the one that finishes last sets the value.
     */
    private fun updatePaymentAccount() {
        viewModelScope.launch {
            paymentAccount.value =
                runCatching {
                    awaitTask(
                        PaymentAccountManager.getInstance()
                            .getPaymentAccount(false)
                    )
                }.getOrNull()
        }
    }

    /**
     * Returns HiddenUiState when the configuration or manager is missing or the widget flag is not
     * true. Otherwise the widget shows if at least one of four sources is present: a certificate,
     * TOD providers, shuttles or the transport card.
     */
    private fun calculateUiState(
        configuration: AppConfiguration?,
        taxiProvidersManager: TaxiProvidersManager?,
        paymentAccount: PaymentAccount?
    ): UiState {
        if (configuration == null || configuration.get(ConfigKeys.TOD_RIDE_WALLET_PURCHASE_WIDGET_ENABLED) != true) {
            return HiddenUiState
        }
        if (taxiProvidersManager == null) {
            return HiddenUiState
        }
        val isTodCertificatesSupported = configuration.get(AppConfigKeys.TOD_CERTIFICATES_SUPPORTED)
        // Set only when certificates are supported and the latest profile's certificate is at
        // least PENDING.
        val todCertificate =
            if (isTodCertificatesSupported) {
                ProfileCertificateUi.getLatestAccountProfile(paymentAccount)
                    ?.takeIf { it.certificateStatus.isAtLeast(PaymentCertificateStatus.PENDING)
                }
            } else {
                null
            }

        val location = LatLonE6.fromLocation(getApplication<android.app.Application>().currentLocation)
        val todVisibleProviders = taxiProvidersManager.providers.filter { provider ->
            val dashboardConfig = provider.dashboardConfig
            Logger2.debug(
                LOG_TAG,
                "getVisibleTodProviders: app id %s, deeplink %s,host %s, visibility %s, polygonsVisibilityAffect %s",
                provider.appInfo.appId,
                dashboardConfig?.deeplink,
                dashboardConfig?.host,
                dashboardConfig?.visibility?.name,
                provider.polygonsVisibilityAffect
            )
            // A provider is kept only if it has a dashboard config with host "TOD" and passes the
            // visibility check for this account and location.
            dashboardConfig != null
                    && "TOD" == dashboardConfig.host
                    && TaxiProviderUtils.isProviderVisible(
                getApplication(),
                provider,
                dashboardConfig.visibility,
                paymentAccount,
                location
            )
        }

        // Only the CONNECTED context status counts for shuttles and the transport card.
        val statuses = arrayOf(PaymentAccountContextStatus.CONNECTED)
        val shuttleProviders = buildList {
            if (PaymentAccount.hasContextStatus(paymentAccount, "BusItalia", *statuses)) {
                add(ShuttleUiItem.BUS_ITALIA)
            }
        }.toImmutableList()

        // Examples: with the card enabled and no context id configured, the result is true; with
        // an id configured, it is true only if the account has that context CONNECTED; with the
        // flag not true, it is false.
        val transportCardProviderVisible = configuration.get(AppConfigKeys.TRANSPORT_CARD_ENABLED) == true && configuration.get(
            AppConfigKeys.TRANSPORT_CARD_CONTEXT_ID).let { transportCardContextId ->
            if (transportCardContextId != null) {
                PaymentAccount.hasContextStatus(
                    paymentAccount,
                    transportCardContextId,
                    *statuses
                )
            } else {
                true
            }
        }

        // Example: no certificate, no providers, no shuttles and a hidden transport card fall
        // through to HiddenUiState.
        return if (todCertificate != null || todVisibleProviders.isNotEmpty() || shuttleProviders.isNotEmpty() || transportCardProviderVisible) {
            TodWalletUiState(
                todCertificate = todCertificate,
                todProviders = todVisibleProviders,
                shuttleProviders = shuttleProviders,
                transportCardProviderVisible = transportCardProviderVisible

            )
        } else {
            HiddenUiState
        }
    }

    companion object {
        private const val LOG_TAG = "TodRideWalletPurchaseWidgetViewModel"
    }
}
