package com.cytadex.data.auth

import com.cytadex.core.network.auth.AuthenticationRequest
import com.cytadex.data.auth.local.AuthenticationInfoLocalDataSource
import com.cytadex.data.auth.model.AuthenticationInfo
import com.cytadex.data.auth.remote.AuthenticationInfoRemoteDataSource
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import log.Logger2

/**
 * Every operation runs under one mutex, so refreshes and reads never interleave.
 */
class DefaultAuthenticationRepository(
    private val authLocalDataSource: AuthenticationInfoLocalDataSource,
    private val authRemoteDataSource: AuthenticationInfoRemoteDataSource,
) : AuthenticationRepository {

    /**
     * Serializes every access to the local and remote data sources.
     */
    private val mutex = Mutex()

    override suspend fun setAuthenticationInfo(info: AuthenticationInfo) =
        mutex.withLock {
            authLocalDataSource.setAuthenticationInfo(info)
        }

    override suspend fun refreshToken(request: AuthenticationRequest): AuthenticationInfo? =
        mutex.withLock {
            try {
                Logger2.debug(TAG, "refreshAccessToken()")

                // Without a stored refresh token there is nothing to exchange, so the call returns
                // null and no network request is made. The stored one is exchanged, as a refresh
                // that ran first has used up the token that the request was made with.
                val refreshToken = authLocalDataSource.getAuthenticationInfo()?.refreshToken?.token ?: return null
                val info = authRemoteDataSource.refreshAccessToken(request.client, refreshToken) ?: return null
                // The new info is persisted while still holding the lock, so a concurrent reader
                // never sees a refreshed token that is not yet stored.
                authLocalDataSource.setAuthenticationInfo(info)

                Logger2.debug(TAG, "refreshAccessToken() succeeded!")

                info
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (throwable: Throwable) {
                Logger2.error(TAG, throwable, "refreshAccessToken() failed!")
                null
            }
        }

    override suspend fun getAuthenticationInfo(): AuthenticationInfo =
        mutex.withLock {
            authLocalDataSource.getAuthenticationInfo()
        }

    private companion object {
        const val TAG = "DefaultAuthenticationRepository"
    }
}
