/*
 * Models a Dankort payment method as a kotlinx.serialization data class that also implements the
 * public DankortPaymentMethod interface, so a decoded value can be returned as that interface
 * without conversion.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.DankortPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodExpiryRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name dankort identifies this subtype when payment methods are encoded or decoded
 * polymorphically. createdAt is converted with InstantEpochMillisSerializer, while the other
 * fields use their default serializers under their property names.
 */
@Serializable
@SerialName("dankort")
internal data class DankortPaymentMethodRest(
    @SerialName("id")
    override val id: PaymentMethodIdRest,
    override val displayName: String,
    @Serializable(with = InstantEpochMillisSerializer::class)
    override val createdAt: Instant,
    override val status: PaymentMethodStatus,
    override val expiry: PaymentMethodExpiryRest,
    override val maskedCreditCard: String,
    override val paymentProviderType: PaymentProviderType
) : DankortPaymentMethod
