/*
 * Serializes the public BillingAccount type through BillingAccountRest's generated serializer.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.user.payment.BillingAccount
import com.zalririx.sdk.internal.domains.user.payment.BillingAccountRest
import kotlinx.serialization.KSerializer

/**
 * The cast is unchecked, so decoding yields a BillingAccountRest, and encoding needs one too.
 */
@Suppress("UNCHECKED_CAST")
internal object BillingAccountSerializer : KSerializer<BillingAccount> by (BillingAccountRest.serializer() as KSerializer<BillingAccount>)
