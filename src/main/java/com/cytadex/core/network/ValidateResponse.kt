/*
 * Turns a failed client-error response into the app's typed exceptions: 401 becomes unauthorized,
 * 424 a parsed user error, 412 a metro revision mismatch and 416 a metro id mismatch. The optional
 * handler receives the new exception and the request before it is thrown. Other causes and other
 * status codes return without throwing, which leaves the original failure unchanged.
 */
package com.cytadex.core.network

import com.cytadex.core.model.network.MetroIdMismatchException
import com.cytadex.core.model.network.MetroRevisionMismatchException
import com.cytadex.core.model.network.UnauthorizedException
import com.cytadex.core.network.UserErrorParser.Companion.parseUserError
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequest
import io.ktor.client.statement.request
import io.ktor.http.HttpStatusCode
import java.io.IOException

internal suspend fun validateResponse(
    cause: Throwable,
    context: HttpRequest,
    requestExceptionHandler: (suspend (Throwable, HttpRequest) -> Unit)?,
) {
    // Ktor raises ClientRequestException for 4xx responses, and every code mapped below is in that
    // range.
    if (cause !is ClientRequestException) {
        return
    }

    val httpResponse = cause.response
    val exception: IOException = when (httpResponse.status.value) {
        HttpStatusCode.Unauthorized.value -> UnauthorizedException()

        424 -> httpResponse.parseUserError()

        412 -> {
            val metroId = httpResponse.headers["Metro-Revision-Metro-Id"]

            // If either 412 header is missing, a plain IOException is thrown at once and the
            // handler is skipped.
            if (metroId.isNullOrEmpty()) {
                throw IOException("Got metro revision mismatch error without metro id header")
            }

            val metroRevision = httpResponse.headers["Metro-Revision-Number"]

            if (metroRevision.isNullOrEmpty()) {
                throw IOException("Got metro revision mismatch error without metro revision header")
            }

            MetroRevisionMismatchException(metroId, metroRevision)
        }

        416 -> {
            // The client's metro id comes from the sent request headers, and the server's comes
            // from the response headers.
            val requestMetroId = httpResponse.request.headers["Metro-Revision-Metro-Id"]

            if (requestMetroId.isNullOrEmpty()) {
                throw IOException("Client metro metro id without metro id header")
            }

            val responseMetroId = httpResponse.headers["Metro-Revision-Metro-Id"]

            if (responseMetroId.isNullOrEmpty()) {
                throw IOException("Got metro id mismatch error without metro id header")
            }

            MetroIdMismatchException(requestMetroId, responseMetroId)
        }

        else -> return
    }

    requestExceptionHandler?.invoke(exception, context)

    throw exception
}
