/*
 * Turns the user's current metro and wallet contents into the pay button's visibility and badge.
 * The metro id stream selects a per-metro boolean setting; when it is false the state is Hidden,
 * otherwise each active wallet state becomes Visible with a badge drawable id or null. The result
 * is a StateFlow that starts as Hidden and stays collected for five seconds after its last
 * subscriber leaves.
 */
package com.cytadex.feature.payment.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cytadex.data.configuration.ConfigurationKey
import com.cytadex.data.configuration.ConfigurationRepository
import com.cytadex.domain.gtfs.metro.UserMetroIdStreamUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import config.ConfigKeys
import app.res.DrawableIds
import app.res.WalletBridge

/** The metro's pay indication option, read by the configuration repository as its key (its default when missing or unreadable). */
private val payIndicationEnabledKey = object : ConfigurationKey<Boolean>(ConfigKeys.payIndicationEnabled.defaultValue!!) {
    // Parsing goes through the shared config key's reader over the raw property map.
    override fun parse(properties: Map<String, String>): Boolean = ConfigKeys.payIndicationEnabled.readValue(properties)!!
}

/**
 * Needed because flatMapLatest and mapLatest are experimental coroutine operators.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class PayFabViewModel(
    private val configurationRepository: ConfigurationRepository,
    private val walletBridge: WalletBridge,
    userMetroIdStreamUseCase: UserMetroIdStreamUseCase,
) : ViewModel() {

    // Hidden unless the configuration for the user's metro turns it on; the badge follows the active wallet state.
    val uiState: StateFlow<PayFabUiState> = userMetroIdStreamUseCase.metroIdStream()
        .flatMapLatest { metroId ->
            configurationRepository.observe(metroId, payIndicationEnabledKey)
        }
        .flatMapLatest { isAnimationOn ->
            if (!isAnimationOn) {
                // A one-shot Hidden; flatMapLatest cancels any running wallet collection when the
                // flag turns false.
                flowOf(PayFabUiState.Hidden)
            } else {
                // Wallet state is only observed while the flag is true, and a metro change
                // restarts this whole chain.
                walletBridge.activeWalletState()
                    .mapLatest { state ->
                        when (state) {
                            // An empty wallet still shows the button, just with no badge animation
                            // (null id).
                            ActiveWalletState.None           -> PayFabUiState.Visible(null)
                            ActiveWalletState.SingleTicket   -> PayFabUiState.Visible(DrawableIds.single_ticket_badge)
                            ActiveWalletState.MultipleTickets -> PayFabUiState.Visible(DrawableIds.multiple_ticket_badge)
                            // Mixed ticket types fall back to the generic pay indication rather
                            // than a count badge.
                            ActiveWalletState.MultipleTypes  -> PayFabUiState.Visible(DrawableIds.pay_indication_generic)
                        }
                    }
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), PayFabUiState.Hidden)
}
