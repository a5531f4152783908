/*
 * Holds a MasterCard payment method in serializable form and implements the public
 * MasterCardPaymentMethod interface, so a decoded instance can be returned directly as the API
 * type.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.MasterCardPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodExpiryRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoded polymorphically, the discriminator value "masterCard" selects this class. Every
 * field is required because none has a default. createdAt is converted through
 * InstantEpochMillisSerializer rather than a default Instant serializer.
 */
@Serializable
@SerialName("masterCard")
internal data class MasterCardPaymentMethodRest(
    override val id: PaymentMethodIdRest,
    override val displayName: String,
    @Serializable(with = InstantEpochMillisSerializer::class) override val createdAt: Instant,
    override val status: PaymentMethodStatus,
    override val expiry: PaymentMethodExpiryRest,
    override val maskedCreditCard: String,
    override val paymentProviderType: PaymentProviderType,
) : MasterCardPaymentMethod
