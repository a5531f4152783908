package com.zalririx.sdk.api.services.authentication

import com.zalririx.sdk.api.Session

/**
 * Whether the SDK holds a signed-in user. Listeners registered on the SDK receive every change.
 */
sealed interface AuthState {
    /**
     * A user is signed in; the session is null while it is not loaded.
     */
    data class Authorized(val session: Session?) : AuthState

    /**
     * No user is signed in; the context offers the ways to sign in.
     */
    data class Unauthorized(val unauthorizedContext: UnauthorizedContext) : AuthState
}
