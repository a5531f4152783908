package com.cytadex.app.actions.saferide

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import config.AppConfiguration
import com.cytadex.extension.getDataPartFlow
import app.core.RequestHolder
import com.cytadex.extension.getRequestContext
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.navigationtracking.MVGetShareTorraVioRequest
import torravio.ShareTorraVioHandler
import torravio.ShareTorraVioRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class SafeRideButtonViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Each part is wrapped in Result, so a failed load reaches the collector as a failure rather
     * than an exception.
     */
    val configurationFlow: Flow<Result<AppConfiguration>> = getDataPartFlow("CONFIGURATION")
    val userContextFlow: Flow<Result<RequestHolder>> = getDataPartFlow("USER_CONTEXT")

    /**
     * Runs the request on the IO dispatcher; any exception thrown there, including cancellation,
     * becomes a failed Result instead of propagating.
     */
    suspend fun sendMessageRequest(navigableId: String): Result<String> = runCatching {
        withContext(Dispatchers.IO) {
            sendMessageRequestBody(navigableId)
        }
    }

    /**
     * Asks the app server for the message that shares the ride being navigated (its live link); the
     * ride is the one that the user's session navigates, so the request carries no field.
     */
    private fun sendMessageRequestBody(navigableId: String): String {
        val request = ShareTorraVioRequest(getApplication<Application>().getRequestContext(), R.string.api_path_share_navigation_request_path,
            true, ShareTorraVioHandler::class.java)
        request.protocolRequest = MVGetShareTorraVioRequest()
        return checkNotNull((request.execute() as ShareTorraVioHandler).shareLink) { "No share message for $navigableId" }
    }
}
