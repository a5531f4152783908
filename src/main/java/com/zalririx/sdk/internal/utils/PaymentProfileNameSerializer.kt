/*
 * Serializes the public PaymentProfileName type by handing every call to PaymentProfileNameRest's
 * generated serializer.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.user.payment.PaymentProfileName
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileNameRest
import kotlinx.serialization.KSerializer

/**
 * The cast is unchecked, so decoding yields a PaymentProfileNameRest, and encoding needs one too.
 */
@Suppress("UNCHECKED_CAST")
internal object PaymentProfileNameSerializer : KSerializer<PaymentProfileName> by (PaymentProfileNameRest.serializer() as KSerializer<PaymentProfileName>)
