/*
 * Builds the wallet screen's purchase section by combining two configuration data parts with the
 * latest stored value statuses into one `uiState`. A broadcast receiver, registered in `init` and
 * unregistered in `onCleared`, calls `refreshWallet`; starting the combined flow also calls it.
 * `refreshWallet` writes into `storedValueStatuses`. Each combined emission goes through
 * `calculateUiState`, which yields `Hide` or a `Show` holding one button per supported capability.
 */
package com.cytadex.ticketing.wallet

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.Tasks
import com.cytadex.CytadexExecutors
import com.cytadex.extension.getDataPartFlow
import com.cytadex.image.model.ResourceImage
import com.cytadex.payment.configuration.TicketingAgencyCapability
import ticketing.capability.createUi
import ticketing.capability.TicketingAgencyCapabilitiesUi as WalletUiConfiguration
import app.wallet.config.TicketingConfiguration
import com.cytadex.ticketing.protocol.PurchaseTicketIntent
import com.cytadex.ticketing.purchase.storedvalue.PayAsYouGoPurchaseIntent
import com.cytadex.ticketing.purchase.storedvalue.PurchaseStoredValueIntent
import com.cytadex.ticketing.storedvalue.StoredValueStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.stateIn
import app.resources7.CrashReporter
import app.resources7.DrawableIds
import app.resources7.StringIds

class WalletTicketingPurchaseViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Each broadcast starts a wallet reload, so the stored value statuses and then `uiState` can
     * be recomputed.
     */
    private val walletUpdatesReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refreshWallet()
        }
    }

    /**
     * The order of this list sets the button order in `Show`, because `calculateUiState` filters
     * this list rather than the configuration's list; a configured capability missing here gets no
     * button.
     */
    private val capabilities = listOf(TicketingAgencyCapability.STORED_VALUE, TicketingAgencyCapability.TICKETS)

    /**
     * Null means the statuses are unknown, either not loaded yet or the load failed; in that case
     * the unlimited check never hides the section.
     */
    private val storedValueStatuses = MutableStateFlow<List<StoredValueStatus>?>(null)

    /**
     * `combine` emits only once all three sources have emitted. A failed data part becomes null
     * through `getOrNull`, which forces `Hide`. `WhileSubscribed(5000)` keeps the upstream running
     * for 5 s after the last collector leaves, so a quick resubscribe does not restart it and does
     * not trigger another refresh through `onSubscription`.
     */
    val uiState: StateFlow<WalletTicketingPurchaseState> =
        combine(
            getDataPartFlow<TicketingConfiguration>("TICKETING_CONFIGURATION").map { it.getOrNull() },
            getDataPartFlow<WalletUiConfiguration>("WALLET_UI_CONFIGURATION").map { it.getOrNull() },
            storedValueStatuses.onSubscription { refreshWallet() },
            ::calculateUiState
        ).stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = WalletTicketingPurchaseState.Hide
        )

    /**
     * Registering here keeps the receiver active for the whole ViewModel lifetime, even while
     * nothing collects `uiState`.
     */
    init {
        CrashReporter.registerWalletUpdatesReceiver(application, walletUpdatesReceiver)
    }

    /**
     * Reloads the wallet and publishes the resulting stored value statuses.
     */
    private fun refreshWallet() {
        // A failed fetch resets the statuses to null. Because `MutableStateFlow` skips equal
        // values, repeating the same value does not recompute the state.
        CrashReporter.getInstance().fetchWallet(false)
            .onSuccessTask(CytadexExecutors.COMPUTATION) { Tasks.forResult<List<StoredValueStatus>?>(null) }
            .addOnSuccessListener { storedValueStatuses.value = it }
            .addOnFailureListener { storedValueStatuses.value = null }
    }


    /**
     * The checks run in order: a missing configuration, then any `UNLIMITED` status, then an empty
     * button list each return `Hide`.
     */
    private fun calculateUiState(
        configuration: TicketingConfiguration?,
        capabilityUis: WalletUiConfiguration?,
        storedValueStatuses: List<StoredValueStatus>?
    ): WalletTicketingPurchaseState {
        configuration ?: return WalletTicketingPurchaseState.Hide

        if (storedValueStatuses?.any { it == StoredValueStatus.UNLIMITED } == true) {
            // Do not show the purchase UI if there is an active unlimited stored value
            return WalletTicketingPurchaseState.Hide
        }

        // Example: with configuration capabilities {`TICKETS`, `PAY_AS_YOU_GO`}, the filter keeps
        // only [`TICKETS`], which gives a single ticket button.
        val buttonArgs = capabilities.filter {
            configuration.capabilities.contains(it)
        }.mapNotNull {
            // Arguments are resolved per capability
            val capabilityUi = capabilityUis?.capabilities?.firstOrNull { capability -> capability.capability == it }
            // `capabilityUi` is null when there is no UI configuration or no entry for this
            // capability. Capabilities without a branch map to null and are dropped by
            // `mapNotNull`.
            when (it) {
                TicketingAgencyCapability.STORED_VALUE ->
                    WalletPurchaseArgs(
                        createUi(
                            config = capabilityUi,
                            image = ResourceImage(DrawableIds.img_wallet_purchase_add_stored_value_60),
                            title = getApplication<Application>().getString(StringIds.payment_stored_value),
                            subtitle = getApplication<Application>().getString(StringIds.payment_stored_value_explanation)
                        ),
                        PurchaseStoredValueIntent(null),
                        "stored_value_clicked"
                    )

                TicketingAgencyCapability.TICKETS ->
                    WalletPurchaseArgs(
                        createUi(
                            config = capabilityUi,
                            image = ResourceImage(DrawableIds.img_wallet_purchase_ticket_60),
                            title = getApplication<Application>().getString(StringIds.wallet_buy_tickets_cta),
                            subtitle = getApplication<Application>().getString(StringIds.wallet_buy_ticket_subtitle)
                        ),
                        PurchaseTicketIntent(null as String?),
                        "ticket_clicked"
                    )

                TicketingAgencyCapability.PAY_AS_YOU_GO ->
                    WalletPurchaseArgs(
                        createUi(
                            config = capabilityUi,
                            image = ResourceImage(DrawableIds.img_wallet_purchase_pay_as_you_go_60),
                            title = getApplication<Application>().getString(StringIds.payment_pay_as_you_go),
                            subtitle = getApplication<Application>().getString(StringIds.payment_passes_explanation)
                        ),
                        PayAsYouGoPurchaseIntent(null),
                        "pay_as_you_go_clicked"
                    )

                else -> null
            }
        }
        // A title from the UI configuration takes precedence over the string resource.
        val sectionTitle = capabilityUis?.title
            ?: getApplication<Application>().getString(StringIds.wallet_purchase_title)

        return if (buttonArgs.isNotEmpty()) {
            // `ArrayList(...)` copies the buttons into a new `ArrayList` for `Show`.
            WalletTicketingPurchaseState.Show(ArrayList(buttonArgs), sectionTitle)
        } else {
            WalletTicketingPurchaseState.Hide
        }
    }

    override fun onCleared() {
        super.onCleared()
        // This must be the same receiver instance that was registered in `init`.
        CrashReporter.unregisterWalletUpdatesReceiver(getApplication<Application>(), walletUpdatesReceiver)
    }
}
