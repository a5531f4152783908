package com.cytadex.ticketing.ticket.cancel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.bridge.ProtocolConverters
import com.cytadex.commons.request.execute
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.extension.getAppDataManager2
import com.cytadex.extension.getRequestContext2
import com.cytadex.ticketing.ticket.TicketId
import com.telmezo.cytadex.protocol.ticketingV2.MVConfirmTicketCancellationOfferRequest
import app.wallet.config.TicketingConfiguration
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.resources7.StringIds

/**
 * View model for ticket cancellation.
 */
internal class TicketCancellationViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Starts as Loading; Error may carry a null exception.
     */
    sealed interface UiState {
        data object Loading : UiState
        data class Data(val cancellationOffer: TicketCancellationOffer) : UiState
        data class Error(val exception: Throwable?) : UiState
    }

    private val app: Application = application

    private val _state = MutableStateFlow<UiState>(UiState.Loading)
    val state: StateFlow<UiState> = _state

    /**
     * Must be set before cancelTicket, otherwise callCancelTicket throws ApplicationBugException.
     */
    var offer: TicketCancellationOffer? = null

    /**
     * Runs in viewModelScope, so the request is cancelled when the view model is cleared; the
     * result is exposed only as a Job.
     */
    fun cancelTicket(): Job = viewModelScope.async { callCancelTicket() }

    suspend fun callCancelTicket(): CancelTicketRequestParser {
        val offer = this.offer ?: throw ApplicationBugException()
        val request = CancelTicketRequest(
            getRequestContext2(app),
            StringIds.server_path_app_server_secured_url,
            StringIds.api_path_ticket_cancellation_confirm,
            true,
            CancelTicketRequestParser::class.java
        )
        // The confirmation sends back the offer id and the refund amount from the same offer.
        request.requestObject = MVConfirmTicketCancellationOfferRequest(
            offer.offerId,
            ProtocolConverters.toMVCurrencyAmount(offer.totalRefund)
        )
        return request.execute()
    }

    suspend fun fetchTicketData(ticketId: TicketId): TicketCancellationOffer {
        // Throws if the ticketing configuration part cannot be loaded, so no request is sent.
        val ticketingConfiguration = getAppDataManager2(app).loadDataPartOrThrow<TicketingConfiguration>("TICKETING_CONFIGURATION")
        return TicketCancellationOfferRequest(getApplication(), ticketingConfiguration, ticketId).execute().ticketCancellationOffer
    }
}
