/*
 * Names a payment profile, and create rejects empty text through Preconditions2 before wrapping it
 * in the inline PaymentProfileNameRest.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.internal.utils.Preconditions2

interface PaymentProfileName {
    fun value(): String

    companion object {
        @JvmStatic
        fun create(value: String): PaymentProfileName {
            Preconditions2.checkNotEmpty(value)
            return PaymentProfileNameRest(value)
        }
    }
}
