/*
 * Attaches the stored user token to every outgoing request and keeps token storage in step with
 * the server's answers. Each call reloads the token from storage and fails with an IOException
 * when none is stored. Otherwise the token goes into the `accesstoken` header for the rotating
 * style, or into `Authorization` for any other style. A successful rotating-style response may
 * carry a replacement token, which is saved to storage. A 401 or 403 response is passed to
 * `UnauthorizedResponseHandler` together with the token held in `currentToken`.
 */
package com.zalririx.sdk.internal.adapters.https.interceptors

import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import com.zalririx.sdk.api.http.RotatingAuthorizationStyle
import com.zalririx.sdk.internal.adapters.https.RequestConfig
import com.zalririx.sdk.internal.utils.AuthorizationListener
import com.zalririx.sdk.internal.utils.TokenStorage
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference

/**
 * An interceptor for network requests that ensure that those have [Authorization] header or
 * [accesstoken] header set.
 *
 * @property tokenStorage The token storage.
 * @property httpRequestConfiguration The http request configuration containing the authorization style.
 */
internal class AuthorizationInterceptor(
    private val tokenStorage: TokenStorage,
    private val httpRequestConfiguration: RequestConfig
) : Interceptor {

    /**
     * Kept in step by the storage listener below and by each intercept; the value read after
     * `proceed` is what the 401/403 handler receives.
     */
    private val currentToken = AtomicReference<UserAuthorizationToken?>()

    init {
        tokenStorage.addTokenListener(object : AuthorizationListener {
            override fun onAuthorizationReceived(token: ZalririxAuthorizationToken) {
                currentToken.set(token as UserAuthorizationToken)
            }

            override fun onAuthorizationCleared() {
                currentToken.set(null)
            }
        })
        // Seeded after the listener is registered, so a token saved before construction is also
        // present.
        currentToken.set(tokenStorage.loadToken() as UserAuthorizationToken?)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val builder = request.newBuilder()

        // Storage is read on every request, so a token changed elsewhere is picked up without
        // waiting for a listener call.
        val token = tokenStorage.loadToken() as UserAuthorizationToken?
        currentToken.set(token)
        if (token == null) {
            // An IOException fails the call through OkHttp's normal error path instead of sending
            // the request without credentials.
            throw IOException(
                "Missing credentials for authenticated request"
            )
        }

        addAuthorizationHeader(builder, token)

        request = builder.build()

        val response = chain.proceed(request)

        if (response.isSuccessful) {
            if (httpRequestConfiguration.authorizationStyle is RotatingAuthorizationStyle) {
                // A missing or blank header returns the response with storage untouched, so the
                // previous token stays in use.
                val header = response.header("accesstoken", null)?.takeIf { it.isNotBlank() }
                    ?: return response
                tokenStorage.setToken(UserAuthorizationToken.create(header))
            }
        } else if (response.code == 401 || response.code == 403) {
            // Only 401 and 403 reach the handler; other failures are returned unchanged.
            UnauthorizedResponseHandler(
                httpRequestConfiguration.authorizationStyle,
                tokenStorage
            )
                .handle(currentToken.get(), response)
        }

        return response
    }

    /**
     * `header` replaces any existing value with the same name, so a caller-set credential header
     * is overwritten.
     */
    private fun addAuthorizationHeader(builder: Request.Builder, token: UserAuthorizationToken) {
        if (httpRequestConfiguration.authorizationStyle is RotatingAuthorizationStyle) {
            builder.header(name = "accesstoken", value = token.value())
        } else {
            builder.header(name = "Authorization", value = token.value())
        }
    }
}
