package com.cytadex.zalririx

import com.zalririx.sdk.api.domains.user.UserDetails
import com.zalririx.sdk.api.services.User
import logging.Logger
import java.io.IOException

/**
 * Implements [User.SetUserDetailsDispatcher] callback interface.
 *
 * See [ZalririxManager] for more details.
 */
internal class UserDetailsUpdateCallback : User.SetUserDetailsDispatcher {

    /**
     * This function is called if access is unauthorized.
     */
    override fun onAuthError() {
        // Every outcome is only logged; no caller is resumed or notified, so a failed update
        // leaves no state behind apart from the log.
        Logger.log("ZalririxManager", "updateUserDetails - onAuthError")
    }

    /**
     * This function is called if the network operation failed.
     */
    override fun onNetworkError(e: IOException) {
        Logger.log("ZalririxManager", "updateUserDetails - onNetworkError. exception = ${e.message}")
    }

    /**
     * This function is called if any unexpected errors occur.
     */
    override fun onUnknownError(cause: Exception) {
        Logger.log("ZalririxManager", "updateUserDetails - onUnknownError. cause = ${cause.message}")
    }

    /**
     * This function is called if the request succeeded. The updated user details are returned.
     */
    override fun onResult(t: UserDetails) {
        Logger.log("ZalririxManager", "updateUserDetails - onResult")
    }

    /**
     * This function is called if required details for first or last names are missing.
     */
    override fun onFirstOrLastNameMissing() {
        // The update is not retried here, so missing names have to be supplied before this update
        // is requested again.
        Logger.log("ZalririxManager", "updateUserDetails - onFirstOrLastNameMissing")
    }

    /**
     * This function is called if the Zalririx server has error.
     */
    override fun onServerError() {
        Logger.log("ZalririxManager", "updateUserDetails - onServerError")
    }

    /**
     * This function is called if the Zalririx cannot find the user details.
     */
    override fun onNotFound() {
        Logger.log("ZalririxManager", "updateUserDetails - onNotFound")
    }
}
