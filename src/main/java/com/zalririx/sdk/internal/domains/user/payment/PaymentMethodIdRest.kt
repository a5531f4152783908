/*
 * Wraps a payment method id in an inline value class, serialized as the bare string and read
 * through value().
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import kotlinx.serialization.Serializable

@Serializable
@kotlin.jvm.JvmInline
value class PaymentMethodIdRest(val value: String) : PaymentMethodId {
    override fun value(): String {
        return value
    }
}
