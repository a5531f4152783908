/*
 * Maps a payment-method JSON object tagged "easyPay" onto the public EasyPayPaymentMethod
 * interface, so callers only ever see decoded values through that interface. Each JSON key equals
 * its property name, and createdAt is read and written through InstantEpochMillisSerializer.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.EasyPayPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * As a data class it gets value-based equals, hashCode and copy. The "easyPay" serial name is the
 * value a polymorphic decoder matches to choose this subtype.
 */
@Serializable
@SerialName("easyPay")
internal data class EasyPayPaymentMethodRest(
    @SerialName("id") override val id: PaymentMethodIdRest,
    @SerialName("displayName") override val displayName: String,
    @Serializable(InstantEpochMillisSerializer::class) override val createdAt: Instant,
    @SerialName("status") override val status: PaymentMethodStatus,
    @SerialName("paymentProviderType") override val paymentProviderType: PaymentProviderType,
) : EasyPayPaymentMethod
