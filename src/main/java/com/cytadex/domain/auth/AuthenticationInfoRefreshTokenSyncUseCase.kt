/*
 * Blocks the calling thread until a token refresh finishes and returns the refreshed
 * authentication info, or null. The repository and HTTP client are resolved through Hilt entry
 * points on the given context. The currently stored access and refresh tokens are packed into the
 * request sent to refreshToken.
 */
package com.cytadex.domain.auth

import android.content.Context
import com.cytadex.core.network.HttpClientProvider
import com.cytadex.core.network.auth.AuthToken
import com.cytadex.core.network.auth.AuthenticationRequest
import com.cytadex.data.auth.AuthenticationRepositoryProvider
import com.cytadex.data.auth.model.AuthenticationInfo
import dagger.hilt.EntryPoints
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

object AuthenticationInfoRefreshTokenSyncUseCase {
    operator fun invoke(context: Context): AuthenticationInfo? {
        // The caller waits for both the stored-info read and the network refresh.
        return runBlocking(EmptyCoroutineContext) {
            val authenticationRepository = EntryPoints.get(context, AuthenticationRepositoryProvider::class.java).repository
            val httpClient = EntryPoints.get(context, HttpClientProvider::class.java).httpClient
            val authenticationInfo = authenticationRepository.getAuthenticationInfo()
            // With no stored info the token is null, and the refresh request is still sent.
            val authToken = authenticationInfo?.let {
                AuthToken(
                    refreshToken = authenticationInfo.refreshToken.token,
                    accessToken = authenticationInfo.accessToken.token
                )
            }
            authenticationRepository.refreshToken(
                AuthenticationRequest(
                    client = httpClient,
                    token = authToken
                )
            )
        }
    }
}
