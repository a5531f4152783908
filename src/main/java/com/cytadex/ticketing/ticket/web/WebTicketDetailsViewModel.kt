/*
 * Fetches a ticket's web details from the secured app server and returns them as a Deferred tied
 * to viewModelScope. The request and its body are built in sendGetWebTicketDetailsRequest and run
 * with execute.
 */
package com.cytadex.ticketing.ticket.web

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.cytadex.commons.request.execute
import com.cytadex.extension.getRequestContext as getRequestContext2
import com.telmezo.cytadex.protocol.ticketingV2.MVGetWebTicketDetailsRequest
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import ticketing.requests.GetWebTicketDetailsRequest
import ticketing.requests.GetWebTicketDetailsResponseHandler
import com.passportparking.mobile.transit.jta.R

class WebTicketDetailsViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * async starts the request at once; an error is kept in the returned Deferred and reaches the
     * caller through its completion cause.
     */
    fun requestWebTicketDetails(ticketId: String): Deferred<WebTicketDetails> =
        viewModelScope.async {
            sendGetWebTicketDetailsRequest(getApplication(), ticketId)
        }

    suspend fun sendGetWebTicketDetailsRequest(
        application: Application,
        ticketId: String
    ): WebTicketDetails {
        val authRequest = GetWebTicketDetailsRequest(
            application.getRequestContext2(),
            R.string.server_path_app_server_secured_url,
            R.string.api_path_web_ticket_details,
            true,
            GetWebTicketDetailsResponseHandler::class.java
        )
        val r = MVGetWebTicketDetailsRequest(ticketId);
        authRequest.body = r

        val result = authRequest.execute()
        // If the handler left ticketDetails null, this throws and fails the Deferred, so the
        // activity receives it in onFailure.
        return result.ticketDetails!!
    }
}
