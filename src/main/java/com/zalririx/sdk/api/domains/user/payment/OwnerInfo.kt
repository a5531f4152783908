/*
 * Holds an owner's payment methods as a list, and the static factory hands that list to
 * OwnerInfoRest with no checks here.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.internal.domains.user.payment.OwnerInfoRest

interface OwnerInfo {
    fun paymentMethods(): List<PaymentMethod>

    companion object {
        @JvmStatic
        fun create(
            paymentMethods: List<PaymentMethod>
        ): OwnerInfo {
            return OwnerInfoRest(paymentMethods)
        }
    }
}
