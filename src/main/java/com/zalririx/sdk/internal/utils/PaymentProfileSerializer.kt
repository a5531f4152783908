/*
 * Serializes the public PaymentProfile type through PaymentProfileRest's generated serializer.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileRest
import kotlinx.serialization.KSerializer

/**
 * The cast is unchecked, so decoding yields a PaymentProfileRest, and encoding needs one too.
 */
@Suppress("UNCHECKED_CAST")
internal object PaymentProfileSerializer : KSerializer<PaymentProfile> by (PaymentProfileRest.serializer() as KSerializer<PaymentProfile>)
