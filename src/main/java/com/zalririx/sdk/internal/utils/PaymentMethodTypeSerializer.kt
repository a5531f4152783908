/*
 * Wraps the generated PaymentMethodType serializer. Encoding and the descriptor are delegated
 * unchanged, while any exception thrown during decoding is rethrown as UnknownTypeException with
 * the original as its cause.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder

object PaymentMethodTypeSerializer : KSerializer<PaymentMethodType> by PaymentMethodType.serializer() {
    override fun deserialize(decoder: Decoder): PaymentMethodType {
        return try {
            PaymentMethodType.serializer().deserialize(decoder)
        } catch (e: Exception) {
            throw UnknownTypeException("unknown enum value", e)
        }
    }
}
