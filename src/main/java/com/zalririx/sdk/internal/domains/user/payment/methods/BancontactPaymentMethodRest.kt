/*
 * Holds the serializable form of a Bancontact payment method behind the BancontactPaymentMethod
 * interface. It carries the same fields as the Apple Pay model plus an expiry and a masked card
 * string.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.BancontactPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodExpiryRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic data the discriminator bcmc decodes into this type, and createdAt is read and
 * written by InstantEpochMillisSerializer. As a data class it compares by value and supports copy.
 */
@Serializable
@SerialName("bcmc")
internal data class BancontactPaymentMethodRest(
    override val id: PaymentMethodIdRest,
    override val displayName: String,
    @Serializable(with = InstantEpochMillisSerializer::class)
    override val createdAt: Instant,
    override val status: PaymentMethodStatus,
    override val expiry: PaymentMethodExpiryRest,
    override val maskedCreditCard: String,
    override val paymentProviderType: PaymentProviderType
): BancontactPaymentMethod
