package com.cytadex.ticketing.ticket.cancel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.cytadex.ticketing.ticket.TicketId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class TicketCancellationViewModel(application: Application) : AndroidViewModel(application) {

    sealed class UiState {
        data object Loading: UiState()
        class Loaded(val cancellationOffer: TicketCancellationOffer) : UiState()
        class Failed(val exception: Throwable): UiState()
    }

    /**
     * Starts in Loading so a collector that subscribes before loadTicket runs still shows the wait
     * dialog.
     */
    private var _state = MutableStateFlow<UiState>(UiState.Loading)
    val state: StateFlow<UiState> = _state

    var offer: TicketCancellationOffer? = null

    fun loadTicket(ticketId: TicketId) {
        // Cleared before the coroutine starts so a stale offer is never read while a new load is
        // running.
        offer = null
        // Runs on the IO dispatcher; MutableStateFlow value writes are thread-safe, so UI
        // collectors receive them on their own context.
        viewModelScope.launch(Dispatchers.IO) {
            _state.value = UiState.Loading
            // runCatching turns every throwable from the fetch into a Failed state.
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

    fun cancelTicket() {
        viewModelScope.launch {
            callCancelTicket()
        }
    }
}
