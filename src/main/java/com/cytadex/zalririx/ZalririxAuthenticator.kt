package com.cytadex.zalririx

import kotlinx.coroutines.flow.Flow

/**
 * Hands the Zalririx SDK the app's access token; [ZalririxManager] exchanges it while [availability]
 * says one can be had.
 */
interface ZalririxAuthenticator {
    fun availability(): Flow<Boolean>

    suspend fun provideAuthToken(): String
}
