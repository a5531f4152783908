/*
 * Carries a payment method's expiry as a month and year decoded from JSON, exposed as
 * PaymentMethodExpiry.
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.PaymentMethodExpiry
import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodExpiryRest(
    override val month: Int,
    override val year: Int,
) : PaymentMethodExpiry
