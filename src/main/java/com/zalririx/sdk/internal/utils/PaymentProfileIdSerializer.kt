/*
 * Serializes the public PaymentProfileId type by handing every call to PaymentProfileIdRest's
 * generated serializer.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import com.zalririx.sdk.internal.domains.user.payment.PaymentProfileIdRest
import kotlinx.serialization.KSerializer

/**
 * The cast is unchecked, so decoding yields a PaymentProfileIdRest, and encoding needs one too.
 */
@Suppress("UNCHECKED_CAST")
internal object PaymentProfileIdSerializer : KSerializer<PaymentProfileId> by (PaymentProfileIdRest.serializer() as KSerializer<PaymentProfileId>)
