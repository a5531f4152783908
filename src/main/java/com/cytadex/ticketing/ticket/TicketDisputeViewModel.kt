/*
 * Sends a ticket dispute in the background and hands its outcome back to the screen. submitDispute
 * returns a fresh SingleLiveEvent at once and posts the Result into it when the coroutine
 * finishes. sendTicketCustomerCareRequest builds and executes the request inside runCatching, so
 * any thrown exception becomes a failed Result instead of ending the coroutine.
 */
package com.cytadex.ticketing.ticket

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.cytadex.commons.request.execute
import com.cytadex.extension.getUserRequestContext
import kotlinx.coroutines.launch
import app.livedata.SingleLiveEvent

class TicketDisputeViewModel(application: Application) : AndroidViewModel(application) {

    fun submitDispute(
        ticketId: String,
        requestContextString: String,
        email: String,
        selectedProblemType: String,
        descriptionEditText: String,
    ): SingleLiveEvent<Result<Unit>> {
        val response = SingleLiveEvent<Result<Unit>>()
        // Runs in viewModelScope, so the send is cancelled when the view model is cleared.
        viewModelScope.launch {
            response.postValue(
                sendTicketCustomerCareRequest(
                    getApplication(),
                    ticketId,
                    requestContextString,
                    email,
                    selectedProblemType,
                    descriptionEditText
                )
            )
        }
        return response
    }

    suspend fun sendTicketCustomerCareRequest(
        application: Application,
        ticketId: String,
        requestContextString: String,
        email: String,
        problemType: String,
        description: String,
    ): Result<Unit> = runCatching {
        // Create and execute the request with proper error handling
        val requestContext = application.getUserRequestContext()
        val request = TicketCustomerCareRequest(
            requestContext,
            requestContextString,
            ticketId,
            email,
            problemType,
            description
        )
        // The Result is typed Unit, so whatever execute returns is dropped; only whether it throws
        // decides success.
        request.execute()
    }
}
