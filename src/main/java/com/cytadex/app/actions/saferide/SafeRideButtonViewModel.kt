package com.cytadex.app.actions.saferide

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import config.AppConfiguration
import com.cytadex.extension.getDataPartFlow
import app.core.RequestHolder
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
}
