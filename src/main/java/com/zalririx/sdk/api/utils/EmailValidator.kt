package com.zalririx.sdk.api.utils

import android.util.Patterns

/**
 * Checks the form of an e-mail address.
 */
object EmailValidator {
    @JvmStatic
    fun isValidEmailAddress(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
