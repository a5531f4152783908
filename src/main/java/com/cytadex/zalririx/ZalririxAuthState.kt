/*
 * Sealed states of Zalririx authentication, so a when over them needs no else branch.
 */
package com.cytadex.zalririx

import com.zalririx.sdk.api.services.authentication.UnauthorizedContext

sealed interface ZalririxAuthState {
    data object Init : ZalririxAuthState
    /**
     * The cause may be null.
     */
    data class Failure(val exception: Throwable?) : ZalririxAuthState
    data class Unauthorized(val unauthorizedContext: UnauthorizedContext) : ZalririxAuthState
    data object Authorized : ZalririxAuthState
}
