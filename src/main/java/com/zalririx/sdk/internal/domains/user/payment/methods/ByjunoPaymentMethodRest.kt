/*
 * Defines the serialized form of a Byjuno payment method, which maps JSON keys onto the properties
 * of the ByjunoPaymentMethod interface, with createdAt handled by InstantEpochMillisSerializer.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.ByjunoPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic decoding, the "byjuno" serial name is the discriminator value that selects this
 * class; all five fields are required because none has a default.
 */
@Serializable
@SerialName("byjuno")
data class ByjunoPaymentMethodRest(
    @SerialName("id") override val id: PaymentMethodIdRest,
    @SerialName("displayName") override val displayName: String,
    @SerialName("createdAt") @Serializable(InstantEpochMillisSerializer::class) override val createdAt: Instant,
    @SerialName("status") override val status: PaymentMethodStatus,
    @SerialName("paymentProviderType") override val paymentProviderType: PaymentProviderType,
) : ByjunoPaymentMethod
