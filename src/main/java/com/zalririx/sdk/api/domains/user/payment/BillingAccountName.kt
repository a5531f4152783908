/*
 * Wraps a billing account name, and the factory rejects empty text through Preconditions2 before
 * building the REST value.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.internal.domains.user.payment.BillingAccountNameRest
import com.zalririx.sdk.internal.utils.Preconditions2

interface BillingAccountName {
    fun value(): String

    companion object {
        @JvmStatic
        fun create(value: String): BillingAccountName {
            Preconditions2.checkNotEmpty(value)
            return BillingAccountNameRest(value)
        }
    }
}
