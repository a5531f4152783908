/*
 * Turns a WeTech receipt into one screen state and keeps that state current. `stateFlow` holds the
 * latest receipt, and `uiState` maps each non-null receipt through `createState`. `activateTicket`
 * and `refreshAlneVia` both write new receipts into `stateFlow`, which restarts the mapping. While
 * a ticket waits for a scan, the mapping also polls the server for the ticket status every five
 * seconds and forces a refresh when that status changes.
 */
package com.cytadex.ticketing.validation.receipt.wetech

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.cytadex.commons.request.execute
import com.cytadex.extension.getRequestContext
import com.cytadex.network.model.ServerId
import com.cytadex.ticketing.activation.ActivationHandler
import com.cytadex.ticketing.ticket.Ticket
import com.cytadex.ticketing.ticket.TicketId
import activation.Ticket2 as ActivationRequestInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import manager.TicketingManager
import ticketing.validation.AlneViaSecondaryAction
import requests.TicketsStatusRequest

class WeTechAlneViaViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Stays null until the first receipt arrives, and `uiState` emits nothing before then. Any
     * caller can also assign it directly.
     */
    val stateFlow = MutableStateFlow<WeTechTicket?>(null)

    /**
     * `flatMapLatest` cancels the running inner flow, including its poll loop, as soon as a new
     * receipt arrives. `distinctUntilChanged` compares the data-class states, so a receipt that
     * maps to an equal state is not emitted again.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val uiState: Flow<AlneViaState> = stateFlow.filterNotNull().flatMapLatest { ticket ->
        flow {
            val state = createState(ticket)
            emit(state)
            // Tickets waiting for a scan are polled until the server reports a status change
            val shouldPoll = state is AlneViaState.ScanToValidate ||
                state is AlneViaState.ScanToValidateExpired
            // `shouldPoll` is fixed before the loop, so the loop has no exit of its own. It stops
            // only when the inner flow is cancelled, for example when the refresh below stores a
            // new receipt.
            while (shouldPoll) {
                // A failed request gives null through `getOrNull`, and the loop simply tries again
                // on the next pass.
                val status = sendRefreshRequest(
                    getApplication<Application>(),
                    state.ticketId.providerId,
                    state.ticketId.ticketId
                ).getOrNull()
                // A null status, whether from a failure or a ticket missing from the response map,
                // is ignored. Any other status except `VALID_AUTO_MANAGED` clears cached tickets
                // and then reloads this one, bypassing the cache.
                if (status != null && status != Ticket.Status.VALID_AUTO_MANAGED) {
                    TicketingManager.get().invalidateTickets()
                    refreshAlneVia(state.ticketId, true)
                }
                // The wait also follows a refresh that was just triggered, so requests are never
                // less than five seconds apart.
                delay(5000L)
            }
        }
    }.distinctUntilChanged()

    /**
     * The branches are checked in order and the first match wins. Example with now=1000:
     * activeUntil=2000 and expirationTime=1500 give Active. If the code instead expired at 900 but
     * refreshTime=3000, the result is Valid. A refreshTime exactly equal to now matches neither
     * Valid nor Expired. It also fails the later branches, which need refreshTime null, so it ends
     * in NotActive.
     */
    private fun createState(ticket: WeTechTicket): AlneViaState {
        val now = System.currentTimeMillis()
        return with(ticket) {
            when {
                status != null && visualCode != null && (status.activeUntil > now && visualCode.expirationTime > now) -> {
                    // The receipt's `extraInfo` becomes the state's `secondaryAction`.
                    AlneViaState.Active(pnrCode, validDescription, lottieUrl, visualCode, extraInfo, ticketId)
                }

                refreshTime != null && refreshTime > now -> {
                    AlneViaState.Valid(pnrCode, validDescription, refreshTime, lottieUrl, activateText, extraInfo, ticketId)
                }

                refreshTime != null && refreshTime < now -> {
                    AlneViaState.Expired(ticketId)
                }

                // An expiration time exactly equal to now still counts as scannable here.
                status == null && refreshTime == null && visualCode != null && visualCode.expirationTime >= now -> {
                    AlneViaState.ScanToValidate(pnrCode, validDescription, visualCode, activateText, ticketId)
                }

                status == null && refreshTime == null && visualCode != null && visualCode.expirationTime < now -> {
                    AlneViaState.ScanToValidateExpired(pnrCode, validDescription, activateText, ticketId)
                }

                else -> {
                    AlneViaState.NotActive(pnrCode, validDescription, activateText, ticketId)
                }
            }
        }
    }

    /**
     * Resolves to null when the response has no entry for this ticket id. Thrown errors become a
     * failed `Result` instead of propagating.
     */
    private suspend fun sendRefreshRequest(
        context: Context,
        providerId: ServerId,
        ticketId: String,
    ): Result<Ticket.Status?> = runCatching {
        val response = TicketsStatusRequest(context.getRequestContext(), providerId, listOf(ticketId)).execute()
        response.statuses[ticketId]
    }

    /**
     * A failed or null activation ends the job without changing state. If the response carries an
     * activation, the visitor handles it and the receipt is not used. Otherwise, only a
     * `WeTechTicket` receipt replaces the current state.
     */
    fun activateTicket(
        context: Context,
        requestInfo: ActivationRequestInfo,
        actionId: String?,
        visitor: ActivationHandler.OptionGroupListener,
    ): Job = viewModelScope.launch {
        val response = runCatching {
            TicketingManager.get().activateAlneVia(requestInfo, context, actionId).await()
        }.getOrNull() ?: return@launch
        val activation = response.activation
        if (activation != null) {
            activation.accept(visitor, requestInfo.ticketId, actionId)
            return@launch
        }
        val receipt = response.receipt
        if (receipt is WeTechTicket) {
            stateFlow.value = receipt
        }
    }

    /**
     * Runs on the IO dispatcher. Errors are swallowed and receipts of any other type are ignored,
     * leaving the current state unchanged.
     */
    fun refreshAlneVia(ticketId: TicketId, bypassCache: Boolean): Job = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            runCatching {
                val receipt = TicketingManager.get().getAlneVia(ticketId, bypassCache).await()
                if (receipt is WeTechTicket) {
                    stateFlow.value = receipt
                }
            }
        }
    }

    /**
     * Each state supplies a fixed default `analyticStatus` label.
     */
    sealed interface AlneViaState {
        val ticketId: TicketId
        val analyticStatus: String

        data class Active(
            val pnrCode: String?,
            val validDescription: String?,
            val lottieUrl: String?,
            val visualCode: WeTechVisualCode,
            val secondaryAction: AlneViaSecondaryAction?,
            override val ticketId: TicketId,
            override val analyticStatus: String = "active",
        ): AlneViaState

        /**
         * `validUntil` is filled from the receipt's `refreshTime`.
         */
        data class Valid(
            val pnrCode: String?,
            val validDescription: String?,
            val validUntil: Long,
            val lottieUrl: String?,
            val activateText: String?,
            val secondaryAction: AlneViaSecondaryAction?,
            override val ticketId: TicketId,
            override val analyticStatus: String = "valid",
        ): AlneViaState

        data class Expired(
            override val ticketId: TicketId,
            override val analyticStatus: String = "expired",
        ): AlneViaState

        data class NotActive(
            val pnrCode: String?,
            val validDescription: String?,
            val activateText: String?,
            override val ticketId: TicketId,
            override val analyticStatus: String = "not_active",
        ): AlneViaState

        data class ScanToValidate(
            val pnrCode: String?,
            val validDescription: String?,
            val visualCode: WeTechVisualCode,
            val activateText: String?,
            override val ticketId: TicketId,
            override val analyticStatus: String = "scan_to_validate",
        ): AlneViaState

        data class ScanToValidateExpired(
            val pnrCode: String?,
            val validDescription: String?,
            val activateText: String?,
            override val ticketId: TicketId,
            override val analyticStatus: String = "scan_to_validate_expired",
        ): AlneViaState
    }

}
