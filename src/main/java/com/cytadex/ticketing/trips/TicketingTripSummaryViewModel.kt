/*
 * Exposes the trip summary screen state, following the trip id kept in the saved state handle.
 * Each new id cancels the previous polling flow through flatMapLatest and starts a loop. The loop
 * sends a polling request, maps the response to Success or a user error to Error, and waits the
 * interval the server returns before asking again. The state is Loading until an id is set; the
 * upstream runs on Dispatchers.Default.
 */
package com.cytadex.ticketing.trips

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.cytadex.commons.request.execute
import com.cytadex.extension.getRequestContext
import com.cytadex.request.UserRequestError
import com.cytadex.util.InfoBoxData
import com.telmezo.cytadex.protocol.ralneVan.MVTicketingTripPollingRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import app.resources7.StringIds
import ralnevan.TicketingTripPollingRequest
import ralnevan.TicketingTripSummaryParser

class TicketingTripSummaryViewModel(application: Application, private val savedStateHandle: SavedStateHandle) :
    AndroidViewModel(application) {
    /**
     * The upstream stays active for 1000 ms after the last collector leaves, so a collector that
     * returns within that window resumes the same polling loop without a new request chain.
     */
    val state =
        savedStateHandle.getStateFlow<String?>("tripId", null).flatMapLatest {
            if (it != null) poll(it) else flowOf(UiState.Loading)
        }.flowOn(Dispatchers.Default)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(1000L), UiState.Loading)

    /** The trip to show: polling starts for it, or restarts for a new one. */
    fun setTripId(tripId: String) {
        // The handle's StateFlow drops values equal to the current one, so setting the same id
        // again does not restart polling.
        savedStateHandle["tripId"] = tripId
    }

    // Polls until the delay turns negative; user errors stop polling, other failures retry after 10 seconds.
    private fun poll(tripId: String) = flow<UiState> {
        // Starting at 0 sends the first request at once.
        var delayMillis = 0L
        while (delayMillis >= 0L) {
            delay(delayMillis)
            // Each outcome yields a pair of state and next delay; a server interval of 5000 waits
            // 5 s, and any negative interval from the server also ends the loop.
            val (uiState, nextDelayMillis) = sendTripPollingRequest(tripId).fold(
                onSuccess = {
                    val summary = it.tripSummary!!
                    UiState.Success(
                        fromLocation = summary.fromLocation,
                        toLocation = summary.toLocation,
                        paymentSummary = summary.paymentSummary,
                        actionDeepLink = summary.supportInfo?.supportDeepLink,
                        disclaimer = summary.disclaimer
                    ) to it.pollingIntervalMillis
                },
                onFailure = {
                    if (it is UserRequestError) {
                        UiState.Error(it.shortDescription, it.longDescription) to -1L
                    } else {
                        // A null state emits nothing, so the last shown state stays while
                        // retrying.
                        null to 10000L
                    }
                }
            )
            uiState?.let { emit(it) }
            delayMillis = nextDelayMillis
        }
    }

    /**
     * Any exception thrown while building or executing the request becomes a failed Result for
     * poll to fold.
     */
    private suspend fun sendTripPollingRequest(tripId: String) = runCatching {
        val context = getApplication<Application>().getRequestContext()

        execute(
            TicketingTripPollingRequest(
                context,
                StringIds.server_path_app_server_secured_url,
                StringIds.api_path_trip_polling,
                true,
                TicketingTripSummaryParser::class.java
            ).also { it.requestMessage = MVTicketingTripPollingRequest(tripId) })
    }


    sealed interface UiState {
        data object Loading : UiState
        data class Success(
            val fromLocation: TicketingTripLocation,
            val toLocation: TicketingTripLocation,
            val paymentSummary: TicketingTripPaymentSummary,
            val actionDeepLink: String?,
            val disclaimer: InfoBoxData?
        ) : UiState

        data class Error(val title: String, val message: String) : UiState
    }
}
