/*
 * Identifies a payment method by a string, and create wraps the value in PaymentMethodIdRest
 * without validating it here.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest

interface PaymentMethodId {
    fun value(): String

    companion object {
        @JvmStatic
        fun create(value: String): PaymentMethodId {
            return PaymentMethodIdRest(value)
        }
    }
}
