/*
 * Computes the combined connection state from the authenticator, availability, auth, connection
 * and BeOut inputs by running computeState on Dispatchers.Default instead of the caller's
 * dispatcher.
 */
package com.cytadex.zalririx

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ZalririxManager.mapState(
    tokenAuthenticator: TokenAuthenticator,
    available: Boolean,
    authState: ZalririxAuthState,
    connectionState: ZalririxConnectionState,
    beOutState: ZalririxBeOutState
): ZalririxConnectionState {
    return withContext(Dispatchers.Default) {
        computeState(
            tokenAuthenticator,
            available,
            authState,
            connectionState,
            beOutState
        )
    }
}
