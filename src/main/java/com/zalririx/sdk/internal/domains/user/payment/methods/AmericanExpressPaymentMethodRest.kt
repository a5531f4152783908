/*
 * Serializable data holder for an American Express card, implementing the public
 * AmericanExpressPaymentMethod interface while using REST-layer types for its id and expiry.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.AmericanExpressPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodExpiryRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When this class is serialized polymorphically, "amex" is the discriminator value that kotlinx
 * writes and matches to choose this subclass.
 */
@Serializable
@SerialName("amex")
internal data class AmericanExpressPaymentMethodRest(
    override val id: PaymentMethodIdRest,
    override val displayName: String,
    @Serializable(with = InstantEpochMillisSerializer::class)
    override val createdAt: Instant,
    override val status: PaymentMethodStatus,
    override val expiry: PaymentMethodExpiryRest,
    override val maskedCreditCard: String,
    override val paymentProviderType: PaymentProviderType,
) : AmericanExpressPaymentMethod
