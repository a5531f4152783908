/*
 * Wraps an SMS code as a value object whose length is checked at construction. Equality, hashing
 * and the text form depend on the code string alone.
 */
package com.zalririx.sdk.internal.services.authentication

import com.zalririx.sdk.api.services.authentication.SmsAuthenticator
import com.zalririx.sdk.internal.utils.Preconditions2

internal class SmsCodeImpl(private val value: String) : SmsAuthenticator.SmsCode {

    init {
        // The code must be between 1 and 10 characters long
        Preconditions2.checkLength(value, 1, 10)
    }

    override fun value(): String = value

    override fun toString(): String {
        return "SmsCodeRest(value=$value)"
    }

    override fun hashCode(): Int = value.hashCode()

    /**
     * Equality holds only against another SmsCodeImpl with the identical string. No trimming or
     * case folding is applied, so 123 and " 123" differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmsCodeImpl) return false

        if (value != other.value) return false
        return true
    }
}
