/*
 * Serializes the public BillingAccountName type by handing every call to BillingAccountNameRest's
 * generated serializer.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.user.payment.BillingAccountName
import com.zalririx.sdk.internal.domains.user.payment.BillingAccountNameRest
import kotlinx.serialization.KSerializer

/**
 * The cast is unchecked, so decoding yields a BillingAccountNameRest, and encoding needs one too.
 */
@Suppress("UNCHECKED_CAST")
internal object BillingAccountNameSerializer : KSerializer<BillingAccountName> by (BillingAccountNameRest.serializer() as KSerializer<BillingAccountName>)
