/*
 * Session tied to one user, whose logout delegates to that user's local logout.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.services.User

/**
 * Base implementation
 */
class UserSession(override val user: User): Session {
    override fun logout() {
        user.localLogout()
    }
}
