package com.cytadex.zalririx

import com.zalririx.sdk.api.domains.user.UserDetails
import com.zalririx.sdk.api.services.User
import coroutines.UserDetailsContinuation
import logging.Logger
import java.io.IOException
import kotlin.coroutines.resume

/**
 * Implements [User.GetUserDetailsDispatcher] callback interface with a continuation-based approach.
 *
 * See [ZalririxManager] for more details.
 */
internal class UserDetailsFetchCallback(private val continuation: UserDetailsContinuation) : User.GetUserDetailsDispatcher {

    /**
     * This function is called if access is unauthorized. Resume coroutine with null.
     */
    override fun onAuthError() {
        Logger.log("ZalririxManager", "getUserDetails - onAuthError")
        // Every error path resumes with null, so the caller cannot tell an auth error from a
        // network, server or not-found error; the log line is the only trace of the cause.
        continuation.resume(null)
    }

    /**
     * This function is called if the network operation failed. Resume coroutine with null.
     */
    override fun onNetworkError(e: IOException) {
        Logger.log("ZalririxManager", "getUserDetails - onNetworkError. exception = ${e.message}")
        continuation.resume(null)
    }

    /**
     * This function is called if the user details are not found. Resume coroutine with null.
     */
    override fun onNotFound() {
        Logger.log("ZalririxManager", "getUserDetails - onNotFound")
        continuation.resume(null)
    }

    /**
     * This function is called if any unexpected errors occur. Resume coroutine with null.
     */
    override fun onUnknownError(cause: Exception) {
        Logger.log("ZalririxManager", "getUserDetails - onUnknownError. cause = ${cause.message}")
        continuation.resume(null)
    }

    /**
     * This function is called if the request succeeded. Return the user details.
     */
    override fun onResult(t: UserDetails) {
        Logger.log("ZalririxManager", "getUserDetails - onResult")
        // This is the only path that resumes with a value, so a non-null result always means the
        // request succeeded.
        continuation.resume(t)
    }

    /**
     * This function is called if the Zalririx server has error. Resume coroutine with null.
     */
    override fun onServerError() {
        Logger.log("ZalririxManager", "getUserDetails - onServerError")
        // Like the other callbacks, this resumes the continuation, which must happen exactly once
        // per request.
        continuation.resume(null)
    }
}
