package validation

import io.ktor.client.request.HttpRequest

/**
 * Checks a failed response of the app's HTTP client; it may throw its own exception in place of
 * [cause].
 */
interface ResponseValidator {
    suspend fun validate(cause: Throwable, request: HttpRequest)
}
