/*
 * Serializes lists of PaymentMethodType through PaymentMethodTypeSerializer, so one unknown
 * element makes the whole list fail with UnknownTypeException.
 */
package com.zalririx.sdk.internal.utils

import kotlinx.serialization.builtins.ListSerializer as ElementListSerializer
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType

import kotlinx.serialization.KSerializer

object PaymentMethodTypeListSerializer : KSerializer<List<PaymentMethodType>> by ElementListSerializer(PaymentMethodTypeSerializer)
