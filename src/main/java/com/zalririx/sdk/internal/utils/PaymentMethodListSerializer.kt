/*
 * Serializes lists of PaymentMethod by delegating to a list serializer whose elements are
 * polymorphic. Each element's concrete subclass comes from the serializers module.
 */
package com.zalririx.sdk.internal.utils

import kotlinx.serialization.builtins.ListSerializer as ElementListSerializer
import com.zalririx.sdk.api.domains.user.payment.PaymentMethod

import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer as f_2

internal object PaymentMethodListSerializer : KSerializer<List<PaymentMethod>> by ElementListSerializer(f_2(PaymentMethod::class))
