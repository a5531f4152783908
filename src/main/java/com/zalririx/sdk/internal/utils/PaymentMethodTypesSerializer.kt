package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * The payment method types a provider accepts, as a JSON array of their serial names.
 */
object PaymentMethodTypesSerializer : KSerializer<List<PaymentMethodType>> by ListSerializer(PaymentMethodType.serializer())
