/*
 * Holds one payment method in the shape kotlinx.serialization decodes and exposes it through the
 * KlarnaPaymentMethod interface, with no expiry or card fields.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.KlarnaPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under polymorphic serialization, "klarnaPayNow" is the discriminator that selects this class.
 * createdAt is read through InstantEpochMillisSerializer, and all five fields must be present to
 * decode.
 */
@Serializable
@SerialName("klarnaPayNow")
internal data class KlarnaPaymentMethodRest(
  @SerialName("id")
  override val id: PaymentMethodIdRest,
  override val displayName: String,
  @Serializable(with = InstantEpochMillisSerializer::class)
  override val createdAt: Instant,
  override val status: PaymentMethodStatus,
  override val paymentProviderType: PaymentProviderType
) : KlarnaPaymentMethod
