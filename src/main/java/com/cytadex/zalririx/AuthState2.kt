package com.cytadex.zalririx

import com.zalririx.sdk.api.services.authentication.UnauthorizedContext

sealed interface AuthState2 {
    data object Init : AuthState2
    /**
     * The exception may be null when a failure has no cause.
     */
    data class Failure(val exception: Throwable?) : AuthState2
    data class Unauthorized(val unauthorizedContext: UnauthorizedContext) : AuthState2
    data object Authorized : AuthState2
}
