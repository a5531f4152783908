/*
 * Turns the app and ticketing configuration streams into a show-or-hide state for the intercity
 * section. Each data part is read as a flow, and a failed or absent result becomes null. The
 * section shows only when the ticketing configuration lists the intercity capability. It then
 * carries the promo test group and an intent that opens the intercity purchase screen.
 */
package com.cytadex.app.home.dashboard.intercitysection

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import com.cytadex.abtesting.ABTestGroup
import com.cytadex.extension.getDataPartFlow
import com.cytadex.payment.configuration.TicketingAgencyCapability
import com.cytadex.ticketing.purchase.PurchaseTicketActivity
import com.cytadex.ticketing.purchase.web.PurchaseIntercityIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import config.AppConfiguration
import app.wallet.config.TicketingConfiguration

class IntercitySectionViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * combine emits nothing until both flows have produced a value, then recomputes whenever
     * either one changes.
     */
    val uiStateFlow: Flow<UiState> = combine(
        getDataPartFlow<AppConfiguration>("CONFIGURATION").map { it.getOrNull() },
        getDataPartFlow<TicketingConfiguration>("TICKETING_CONFIGURATION").map { it.getOrNull() },
    ) { configuration, ticketingConfiguration -> calculateUiState(configuration, ticketingConfiguration) }

    private fun calculateUiState(
        configuration: AppConfiguration?,
        ticketingConfiguration: TicketingConfiguration?,
    ): UiState = when {
        // A null app configuration, or one with no group for the promo test, falls back to CONTROL
        // rather than hiding the section.
        ticketingConfiguration != null && ticketingConfiguration.capabilities.contains(TicketingAgencyCapability.INTERCITY) ->
            UiState.Show(
                configuration?.get(IntercityPromoTest.PROMO_TEST) ?: ABTestGroup.CONTROL,
                PurchaseTicketActivity.createIntent(getApplication(), PurchaseIntercityIntent(), null),
            )
        else -> UiState.Hide
    }

    sealed interface UiState {
        data object Hide : UiState
        data class Show(val testGroup: ABTestGroup, val openIntent: Intent) : UiState
    }
}
