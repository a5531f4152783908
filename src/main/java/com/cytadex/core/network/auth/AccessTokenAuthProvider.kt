package com.cytadex.core.network.auth

import com.cytadex.core.network.Backend
import com.cytadex.core.network.authAttributeKey
import com.cytadex.core.network.backendAttributeKey
import io.ktor.client.plugins.auth.AuthProvider
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.http.auth.HttpAuthHeader

class AccessTokenAuthProvider(
    private val authProvider: AuthTokenProvider
) : AuthProvider {

    /**
     * One holder per provider, so parallel requests share a single token load and a single
     * refresh.
     */
    private val tokenHolder = AuthTokenHolder(authProvider)

    @Deprecated("Please use sendWithoutRequest function instead", level = DeprecationLevel.ERROR)
    override val sendWithoutRequest: Boolean
        get() = error("Deprecated")

    override fun sendWithoutRequest(request: HttpRequestBuilder): Boolean = with(request.attributes) {
        // If the request is explicitly set to be authenticated - authenticate.
        getOrNull(authAttributeKey) ?: getOrNull(backendAttributeKey).let { backend ->
            when (backend) {
                // If the request is set to be a secured backend - authenticate.
                Backend.APP_SERVER,
                Backend.APP_SECURED_SERVER -> true

                // If the request is not set at all - don't authenticate.
                null -> false

                // If the request is set to be unsecured - don't authenticate.
                else -> false
            }
        }
    }

    override fun isApplicable(auth: HttpAuthHeader): Boolean {
        // Only challenges with this scheme make the client call refreshToken.
        return auth.authScheme == "CLIENT_DEVICE_ACCESS_TOKEN_INVALID"
    }

    override suspend fun refreshToken(response: HttpResponse): Boolean {
        // The held token is passed as the one to replace. This returns true, which lets the
        // request be retried, only when a new token came back.
        return tokenHolder.setToken {
            authProvider.applyToken(
                request = AuthenticationRequest(
                    client = response.call.client,
                    token = tokenHolder.loadTokens()
                )
            )
        } != null
    }

    override suspend fun addRequestHeaders(request: HttpRequestBuilder, authHeader: HttpAuthHeader?) {
        // Without a loaded token the request goes out with no Authorization header.
        tokenHolder.loadTokens()?.let { (payload) ->
            request.headers { set(HttpHeaders.Authorization, "Bearer $payload") }
        }
    }
}
