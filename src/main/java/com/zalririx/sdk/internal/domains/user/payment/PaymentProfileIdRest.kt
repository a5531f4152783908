/*
 * Wraps a payment profile id string in an inline value class that kotlinx serialization encodes as
 * the bare string.
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
internal value class PaymentProfileIdRest(val value: String) : PaymentProfileId {
    /**
     * Satisfies the public PaymentProfileId interface by returning the wrapped string.
     */
    override fun value(): String = value
}
