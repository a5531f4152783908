/*
 * Holds a phone number that has passed normalizeAndValidatePhoneNumber, and keeps the normalized
 * form for value, equality and hashing.
 */
package com.zalririx.sdk.internal.services.authentication

import com.zalririx.sdk.api.services.authentication.SmsAuthenticator
import com.zalririx.sdk.internal.domains.user.normalizeAndValidatePhoneNumber
import outcome.Outcome

internal class PhoneNumberImpl : SmsAuthenticator.PhoneNumber {
    private var number: String

    constructor(value: String) {
        number = value
        // A Failure outcome throws its error, so no instance is ever built with an invalid number.
        // On Success the raw input is replaced by the normalized string, so two inputs that
        // normalize to the same text compare equal.
        val result = normalizeAndValidatePhoneNumber(value)
        when (result) {
            is Outcome.Failure -> throw result.error
            is Outcome.Success -> number = result.value
        }
    }

    override fun value(): String = number

    override fun toString(): String {
        return "PhoneNumberRest(value=$number)"
    }

    override fun hashCode(): Int = number.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhoneNumberImpl) return false

        if (number != other.number) return false
        return true
    }
}
