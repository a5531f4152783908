package com.cytadex.core.network.auth

/**
 * Provides authentication tokens for requests to secured backends.
 */
interface AuthTokenProvider {
    /**
     * Request to provide new valid authentication token.
     * @return object with info required to obtain authentication token, or null if invalid.
     */
    suspend fun loadToken(): AuthToken?

    /**
     * Request to invalidate the current token and apply the new one.
     * @return object with info required to obtain authentication token, or null if invalid.
     */
    suspend fun applyToken(request: AuthenticationRequest): AuthToken?
}
