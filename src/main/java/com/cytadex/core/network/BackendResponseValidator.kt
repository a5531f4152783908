package com.cytadex.core.network

import io.ktor.client.request.HttpRequest
import validation.ResponseValidator

/**
 * Validates the failed responses of the app's HTTP client (see [validateResponse]): the backend's
 * error statuses become the app's exceptions, handed to [requestExceptionHandler] before they are
 * thrown.
 */
class BackendResponseValidator(
    private val requestExceptionHandler: (suspend (Throwable, HttpRequest) -> Unit)?
) : ResponseValidator {
    override suspend fun validate(cause: Throwable, request: HttpRequest) {
        validateResponse(cause, request, requestExceptionHandler)
    }
}
