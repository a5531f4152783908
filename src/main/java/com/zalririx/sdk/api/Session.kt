package com.zalririx.sdk.api

import com.zalririx.sdk.api.services.User

/**
 * The signed-in user's session.
 */
interface Session {
    val user: User

    /**
     * Ends the session on this device.
     */
    fun logout()
}
