package com.zalririx.sdk.internal.utils

import kotlinx.serialization.builtins.ListSerializer as ElementListSerializer
import com.zalririx.sdk.api.domains.user.payment.PaymentMethod

import kotlinx.serialization.KSerializer

/**
 * Every list operation is delegated to ElementListSerializer, built for PaymentMethod elements.
 */
internal object PaymentMethodListSerializer : KSerializer<List<PaymentMethod>> by ElementListSerializer(yg0.f_2(PaymentMethod::class))
