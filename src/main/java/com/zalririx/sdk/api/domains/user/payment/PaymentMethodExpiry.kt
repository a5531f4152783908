/*
 * Gives the month and year a payment method expires, and create passes both to
 * PaymentMethodExpiryRest with no range check here.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodExpiryRest

interface PaymentMethodExpiry {
    /**
     * Ex.: 7
     */
    val month: Int

    /**
     * Ex.: 2022
     */
    val year: Int

    companion object {
        @JvmStatic
        fun create(month: Int, year: Int): PaymentMethodExpiry {
            return PaymentMethodExpiryRest(month, year)
        }
    }
}
