/*
 * Routes HTTP call failures by exception type: metro id mismatches go to
 * MetroIdMismatchExceptionHandler, metro revision mismatches go to
 * MetroRevisionMismatchExceptionHandler, and every other throwable is dropped. Each handler is
 * fetched from its Provider only when a matching exception arrives, and the request itself is not
 * used.
 */
package com.cytadex.app.request

import com.cytadex.core.model.network.MetroIdMismatchException
import com.cytadex.core.model.network.MetroRevisionMismatchException
import io.ktor.client.request.HttpRequest
import javax.inject.Provider

class AppCallRequestExceptionHandler(
    private val metroIdMismatchExceptionHandler: Provider<MetroIdMismatchExceptionHandler>,
    private val metroRevisionMismatchExceptionHandler: Provider<MetroRevisionMismatchExceptionHandler>
) : suspend (Throwable, HttpRequest) -> Unit {
    override suspend fun invoke(exception: Throwable, request: HttpRequest) {
        when (exception) {
            is MetroIdMismatchException -> {
                metroIdMismatchExceptionHandler.get().invoke(exception)
            }
            is MetroRevisionMismatchException -> {
                metroRevisionMismatchExceptionHandler.get().handle(exception)
            }
            else -> {
                //ignore
            }
        }
    }
}
