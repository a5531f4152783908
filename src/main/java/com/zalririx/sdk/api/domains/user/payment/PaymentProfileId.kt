/*
 * Identifies a payment profile by a string, and create wraps the value in PaymentProfileIdRest
 * without validating it here.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.internal.domains.user.payment.PaymentProfileIdRest

interface PaymentProfileId {
    fun value(): String

    companion object {
        @JvmStatic
        fun create(value: String): PaymentProfileId {
            return PaymentProfileIdRest(value)
        }
    }
}
