/*
 * Sends the refresh token to the APP_SECURED_SERVER backend's UserAuth/RefreshTokens endpoint and
 * maps the validation tokens in the reply to an AuthenticationInfo. Each token keeps its issue and
 * expiry times.
 */
package com.cytadex.data.auth.remote

import com.cytadex.core.network.Backend
import com.cytadex.core.network.sendAndReadResponse
import com.cytadex.data.auth.model.AuthenticationInfo
import com.cytadex.data.auth.model.AuthenticationToken
import com.telmezo.cytadex.protocol.commonauth.MVValidationTokensRefreshRequest
import com.telmezo.cytadex.protocol.commonauth.MVValidationTokensRefreshResponse
import io.ktor.client.HttpClient

class DefaultAuthenticationInfoRemoteDataSource : AuthenticationInfoRemoteDataSource {

    // "UserAuth/RefreshTokens" - Get new validation tokens with the refresh token
    override suspend fun refreshAccessToken(client: HttpClient, refreshToken: String): AuthenticationInfo? {
        val request = MVValidationTokensRefreshRequest(refreshToken)
        val backend = Backend.APP_SECURED_SERVER
        val refreshTokensResponse: MVValidationTokensRefreshResponse =
            client.sendAndReadResponse(backend, "UserAuth/RefreshTokens", request)
        val tokens = refreshTokensResponse.validationTokens

        // Same mapping as MVAuthenticationInfo.toAuthenticationInfo in AuthenticationInfo. This
        // method itself never returns null, despite the nullable type in the interface.
        return AuthenticationInfo(
            AuthenticationToken(tokens.refreshToken.issueTime, tokens.refreshToken.expirationTime, tokens.refreshToken.token),
            AuthenticationToken(tokens.accessToken.issueTime, tokens.accessToken.expirationTime, tokens.accessToken.token)
        )
    }
}
