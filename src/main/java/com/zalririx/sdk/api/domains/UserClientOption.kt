/*
 * Wraps a string option value; of builds a UserClientOptionRest from it with no check on the
 * value.
 */
package com.zalririx.sdk.api.domains

import com.zalririx.sdk.internal.domains.UserClientOptionRest

interface UserClientOption {
    companion object {
        @JvmStatic
        fun of(value: String): UserClientOption {
            return UserClientOptionRest(value)
        }
    }

    fun value(): String
}
