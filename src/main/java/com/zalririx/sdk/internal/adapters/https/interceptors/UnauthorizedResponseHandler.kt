/*
 * Decides whether a 401 or 403 should wipe the stored user token. For the rotating style the token
 * is always cleared. For any other style it is cleared only when a token was sent and the error
 * body is not the one specific expired-token error code; in that case the token is kept.
 */
package com.zalririx.sdk.internal.adapters.https.interceptors

import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import com.zalririx.sdk.api.http.AuthorizationStyle
import com.zalririx.sdk.api.http.RotatingAuthorizationStyle
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponse
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.utils.JsonSerializers
import com.zalririx.sdk.internal.utils.TokenStorage
import kotlinx.serialization.builtins.nullable
import okhttp3.Response
import java.nio.charset.Charset

/**
 * Handles unauthorized responses by invalidating the stored token where needed.
 *
 * @param authorizationStyle The authorization style in use.
 * @param tokenStorage The token storage.
 */
class UnauthorizedResponseHandler(
    authorizationStyle: AuthorizationStyle,
    private val tokenStorage: TokenStorage
) {

    /**
     * Resolved once at construction, so a handler keeps the style it was created with.
     */
    private val isRotating: Boolean = authorizationStyle is RotatingAuthorizationStyle

    fun handle(token: UserAuthorizationToken?, response: Response) {
        if (isRotating) {
            tokenStorage.clearToken(true)
        } else if (token != null) {
            if (!isExpiredTokenError(response)) {
                tokenStorage.clearToken(true)
            }
        }
    }

    private fun isExpiredTokenError(response: Response): Boolean {
        try {
            val responseBody = response.body?.let { body ->
                body.source().run {
                    // Asks the source to buffer the whole body before any of it is read.
                    request(Long.MAX_VALUE) // Buffer the entire body.
                    // Reading from a clone of the buffer leaves the body unconsumed, so the caller
                    // can still read the response.
                    this@run.buffer.clone().readString(Charset.forName("UTF-8"))
                }
            }
            val responseBodyModel: ErrorResponse? =
                responseBody?.let {
                    // The nullable serializer turns a JSON `null` body into a null model, which
                    // counts as not expired.
                    JsonSerializers.json.decodeFromString(ErrorResponseImpl.serializer().nullable, it)
                }
            responseBodyModel?.let { errorResponse ->
                if (errorResponse.code == 67207172) {
                    return true
                }
            }
        } catch (exception: Exception) {
            exception.localizedMessage
            exception.printStackTrace()
        }
        return false
    }

    companion object
}
