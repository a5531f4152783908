/*
 * Carries a Visa payment method in the form kotlinx.serialization reads and writes, and exposes it
 * through the public VisaPaymentMethod interface. Its createdAt field goes through
 * InstantEpochMillisSerializer, so it is stored as epoch milliseconds.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.api.domains.user.payment.VisaPaymentMethod
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodExpiryRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When this class is serialized polymorphically, "visa" is the discriminator value that marks the
 * payload as this subtype, so changing it breaks matching with existing payloads.
 */
@SerialName("visa")
@Serializable
internal data class VisaPaymentMethodRest(
  @SerialName("id") override val id: PaymentMethodIdRest,
  override val displayName: String,
  @SerialName("createdAt")
  @Serializable(with = InstantEpochMillisSerializer::class)
  override val createdAt: Instant,
  override val status: PaymentMethodStatus,
  override val expiry: PaymentMethodExpiryRest,
  override val maskedCreditCard: String,
  override val paymentProviderType: PaymentProviderType
) : VisaPaymentMethod
