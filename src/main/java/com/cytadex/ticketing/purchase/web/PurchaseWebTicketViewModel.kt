package com.cytadex.ticketing.purchase.web

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.cytadex.commons.request.execute
import com.cytadex.extension.getRequestContext
import com.telmezo.cytadex.protocol.ticketingV2.MVGetInterCityTicketingAccountInformationRequest
import kotlinx.coroutines.async
import ticketing.requests.GetInterCityAccountInfoRequest
import ticketing.requests.GetInterCityAccountInfoResponseHandler
import app.resources7.StringIds

class PurchaseWebTicketViewModel(app: Application, val savedStateHandle: SavedStateHandle) : AndroidViewModel(app) {

    /** Keeps the page's last request input, kept with the screen's state to report its error. */
    val requestLog = RequestLog(savedStateHandle)

    class RequestLog(private val state: SavedStateHandle) {
        fun record(input: String?, key: String) {
            state[key] = input
        }
    }

    /**
     * The deferred lives in viewModelScope, so it is cancelled when the view model is cleared.
     */
    fun requestAccountInfo(paymentContext: String) = viewModelScope.async {
        sendGetAccountInfoRequest(getApplication(), paymentContext)
    }

    /**
     * Sends a get-account-information request for the given [paymentContext].
     * @param application Application to execute the request with.
     * @param paymentContext The payment context of the offer.
     * @return The account info JSON if the server returned one, otherwise the payment registration instructions.
     */
    private suspend fun sendGetAccountInfoRequest(application: Application, paymentContext: String): AccountInfoResult {
        val requestContext = application.getRequestContext()
        val request = GetInterCityAccountInfoRequest(
            requestContext,
            StringIds.server_path_app_server_secured_url,
            StringIds.api_path_user_account_information,
            true,
            GetInterCityAccountInfoResponseHandler::class.java
        ).apply {
            protocolRequest = MVGetInterCityTicketingAccountInformationRequest(
                paymentContext
            )
        }

        // The cast relies on the handler class passed to the request being the one execute
        // returns.
        val handler = request.execute() as GetInterCityAccountInfoResponseHandler
        // Account JSON takes precedence; only when it is absent are registration instructions
        // used, and their absence then throws a NullPointerException that fails the deferred.
        return handler.accountPayload?.let { accountPayload ->
            AccountInfoResult.JsonResult(accountPayload)
        } ?: AccountInfoResult.InstructionsResult(handler.registrationInstructions!!)
    }
}
