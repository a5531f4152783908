package com.cytadex.data.auth

import com.cytadex.core.network.auth.AuthToken
import com.cytadex.core.network.auth.AuthenticationRequest
import com.cytadex.data.auth.local.AuthenticationInfoLocalDataSource
import com.cytadex.data.auth.model.AuthenticationInfo
import com.cytadex.data.auth.model.AuthenticationToken
import com.cytadex.data.auth.remote.AuthenticationInfoRemoteDataSource
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A refresh exchanges the stored refresh token, which an earlier refresh may have replaced since the
 * failed request took its tokens, and stores the pair that comes back.
 */
class DefaultAuthenticationRepositoryTest {

    private fun pair(n: Int) = AuthenticationInfo(AuthenticationToken(1, 2, "refresh-$n"), AuthenticationToken(1, 2, "access-$n"))

    @Test
    fun aRefreshAfterAnotherExchangesTheStoredRefreshToken() = runBlocking {
        var stored = pair(2)
        val exchanged = mutableListOf<String>()
        val repository = DefaultAuthenticationRepository(object : AuthenticationInfoLocalDataSource {
            override suspend fun setAuthenticationInfo(authenticationInfo: AuthenticationInfo) {
                stored = authenticationInfo
            }

            override suspend fun getAuthenticationInfo() = stored
        }, object : AuthenticationInfoRemoteDataSource {
            override suspend fun refreshAccessToken(client: HttpClient, refreshToken: String): AuthenticationInfo {
                exchanged += refreshToken
                return pair(3)
            }
        })

        // The request failed with pair 1, which the refresh that gave pair 2 used up.
        val refreshed = repository.refreshToken(AuthenticationRequest(HttpClient(OkHttp), AuthToken("access-1", "refresh-1")))

        assertEquals(listOf("refresh-2"), exchanged)
        assertEquals(pair(3), refreshed)
        assertEquals(pair(3), stored)
    }
}
