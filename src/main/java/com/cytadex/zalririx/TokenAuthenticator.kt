/*
 * Declares an availability stream and a Result-returning token refresh.
 */
package com.cytadex.zalririx

import kotlinx.coroutines.flow.Flow

interface TokenAuthenticator {
    val availability: Flow<Boolean>
    suspend fun refresh(): Result<Unit>
}
