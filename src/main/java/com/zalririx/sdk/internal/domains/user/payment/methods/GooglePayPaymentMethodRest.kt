/*
 * Maps a payment-method JSON object tagged "googlePay" onto the public GooglePayPaymentMethod
 * interface, so callers only ever see decoded values through that interface. Each JSON key equals
 * its property name, and createdAt is read and written through InstantEpochMillisSerializer.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.GooglePayPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unlike EasyPayPaymentMethodRest, this is not a data class, so two instances with identical
 * fields are not equal and it has no copy. "googlePay" is the tag that selects this subtype.
 */
@Serializable
@SerialName("googlePay")
internal class GooglePayPaymentMethodRest(
    @SerialName("id") override val id: PaymentMethodIdRest,
    @SerialName("displayName") override val displayName: String,
    @Serializable(InstantEpochMillisSerializer::class) override val createdAt: Instant,
    @SerialName("status") override val status: PaymentMethodStatus,
    @SerialName("paymentProviderType") override val paymentProviderType: PaymentProviderType,
) : GooglePayPaymentMethod
