package com.cytadex.zalririx

import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.api.oidc.TokenExpiry
import com.zalririx.sdk.api.oidc.TokenValidationListener
import kotlinx.coroutines.CancellableContinuation
import logging.Logger
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Implements [TokenValidationListener] callback interface with a continuation-based approach.
 *
 * See [ZalririxManager] for more details.
 */
internal class ZalririxAuthListener(private val continuation: CancellableContinuation<Unit>) : TokenValidationListener {

    /**
     * This function is called if auth failed. Get the error details and resume coroutine with failure.
     */
    override fun onFailure(error: OpenIdConnectAuthError) {
        Logger.log("ZalririxManager", "onAuthFailure: error=${error.description}")
        // The hint, not the logged description, becomes the exception message seen by the awaiting
        // caller.
        continuation.resumeWithException(IOException(error.hint))
    }

    /**
     * This function is called if auth succeeded. Resume coroutine with success.
     */
    override fun onSuccess(expirationTime: TokenExpiry) {
        Logger.log("ZalririxManager", "onAuthSuccess: expirationTime=${expirationTime.asDebugString()}")
        // A continuation may be resumed only once; a second success or failure callback on the
        // same listener throws IllegalStateException.
        continuation.resume(Unit)
    }

    /**
     * This function is called during auth procedure.
     */
    override fun onValidating(subjectToken: SubjectToken) {
        // Validating is only an intermediate step, so the coroutine stays suspended until success
        // or failure arrives.
        Logger.log("ZalririxManager", "onAuthValidating: token=${subjectToken.asDebugString()}")
    }
}
