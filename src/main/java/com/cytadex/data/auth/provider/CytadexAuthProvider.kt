/*
 * Adapts AuthenticationRepository to the network layer's AuthTokenProvider. Stored or refreshed
 * token pairs are reduced to their raw token strings, dropping issue and expiry times, and a null
 * from the repository is passed on as null.
 */
package com.cytadex.data.auth.provider

import com.cytadex.core.network.auth.AuthToken
import com.cytadex.core.network.auth.AuthTokenProvider
import com.cytadex.core.network.auth.AuthenticationRequest
import com.cytadex.data.auth.AuthenticationRepository

class CytadexAuthProvider(
    private val authRepository: AuthenticationRepository
) : AuthTokenProvider {

    override suspend fun loadToken(): AuthToken? {
        val authenticationInfo = authRepository.getAuthenticationInfo() ?: return null
        return AuthToken(
            refreshToken = authenticationInfo.refreshToken.token,
            accessToken = authenticationInfo.accessToken.token
        )
    }

    override suspend fun applyToken(request: AuthenticationRequest): AuthToken? {

        val authenticationInfo = authRepository.refreshToken(request) ?: return null

        return AuthToken(
            refreshToken = authenticationInfo.refreshToken.token,
            accessToken = authenticationInfo.accessToken.token
        )
    }

}
