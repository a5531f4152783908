package com.cytadex.data.auth

import com.cytadex.core.network.auth.AuthenticationRequest
import com.cytadex.data.auth.model.AuthenticationInfo

/**
 * Contract that outlines how to get, set and refresh the cached authentication information
 * (access token and refresh token).
 *
 */
interface AuthenticationRepository {

    /**
     * Asynchronously saves the provided [authenticationInfo] in the auth info persisted store.
     *
     * @param authenticationInfo The credentials to be persisted.
     */
    suspend fun setAuthenticationInfo(authenticationInfo: AuthenticationInfo)

    /**
     * Tries to refresh the access token using the cached refresh token.
     *
     * @param request The original request that failed.
     * @return The refreshed [AuthenticationInfo], or null if it could not be refreshed.
     */
    suspend fun refreshToken(request: AuthenticationRequest): AuthenticationInfo?

    /**
     * Asynchronously gets the cached authentication information, containing the refresh token and
     * access token.
     *
     * @return A [AuthenticationInfo] instance.
     */
    suspend fun getAuthenticationInfo(): AuthenticationInfo?
}
