/*
 * Contract for trading a refresh token for a new token pair over the caller's HttpClient; the
 * result is nullable.
 */
package com.cytadex.data.auth.remote

import com.cytadex.data.auth.model.AuthenticationInfo
import io.ktor.client.HttpClient

interface AuthenticationInfoRemoteDataSource {
    suspend fun refreshAccessToken(client: HttpClient, refreshToken: String): AuthenticationInfo?
}
