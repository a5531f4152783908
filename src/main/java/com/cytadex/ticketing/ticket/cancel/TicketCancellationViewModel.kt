/*
 * Loads the cancellation offer for a ticket and confirms the cancellation with the server.
 * loadTicket fetches on the IO dispatcher and publishes Loading, then Loaded or Failed, through
 * state; a successful result is also stored in offer. cancelTicket later builds the confirm
 * request from that stored offer, so it only works after a load has succeeded.
 */
package com.cytadex.ticketing.ticket.cancel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.bridge.ProtocolConverters
import com.cytadex.commons.request.execute
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.extension.appDataManager
import com.cytadex.extension.getRequestContext as getRequestContext2
import com.cytadex.ticketing.ticket.TicketId
import com.telmezo.cytadex.protocol.ticketingV2.MVConfirmTicketCancellationOfferRequest
import app.wallet.config.TicketingConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.resources7.StringIds

/**
 * View model for ticket cancellation.
 */
internal class TicketCancellationViewModel(application: Application) : AndroidViewModel(application) {

    sealed class UiState {
        data object Loading: UiState()
        class Loaded(val cancellationOffer: TicketCancellationOffer) : UiState()
        class Failed(val exception: Throwable): UiState()
    }

    private val app: Application = application

    /**
     * Starts at Loading, so a collector sees the wait state before any fetch finishes.
     */
    private var _state = MutableStateFlow<UiState>(UiState.Loading)
    val state: StateFlow<UiState> = _state

    /**
     * Stays null until a load succeeds and is reset at the start of every loadTicket;
     * callCancelTicket depends on it.
     */
    var offer: TicketCancellationOffer? = null

    fun loadTicket(ticketId: TicketId) {
        offer = null
        // Errors from fetchTicketData, including a missing ticketing configuration, are caught and
        // published as Failed instead of escaping the coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            _state.value = UiState.Loading
            runCatching {
                fetchTicketData(ticketId)
            }.onSuccess { offerData ->
                offer = offerData
                val dta = UiState.Loaded(offerData)
                _state.value = dta
            }.onFailure { e ->
                val dta = UiState.Failed(e)
                _state.value = dta
            }
        }
    }

    /**
     * async keeps any thrown exception inside the returned Deferred, which is exposed here only as
     * a Job, so callers cannot read the parser result through this type.
     */
    fun cancelTicket(): Job = viewModelScope.async { callCancelTicket() }

    suspend fun callCancelTicket(): CancelTicketRequestParser {
        // Throws ApplicationBugException when called before a successful load, while one is still
        // running, or after one has failed.
        val offer = this.offer ?: throw ApplicationBugException()
        val request = CancelTicketRequest(
            app.getRequestContext2(),
            StringIds.server_path_app_server_secured_url,
            StringIds.api_path_ticket_cancellation_confirm,
            true,
            CancelTicketRequestParser::class.java
        )
        // The confirm body pairs the offer id with the refund total, converted to the protocol
        // currency amount.
        request.requestObject = MVConfirmTicketCancellationOfferRequest(
            offer.offerId,
            ProtocolConverters.toMVCurrencyAmount(offer.totalRefund)
        )
        return request.execute()
    }

    suspend fun fetchTicketData(ticketId: TicketId): TicketCancellationOffer {
        // Throws when the TICKETING_CONFIGURATION data part cannot be loaded; loadTicket turns
        // that failure into Failed.
        val ticketingConfiguration = app.appDataManager.loadDataPartOrThrow<TicketingConfiguration>("TICKETING_CONFIGURATION")
        return TicketCancellationOfferRequest(getApplication(), ticketingConfiguration, ticketId).execute().ticketCancellationOffer
    }
}
