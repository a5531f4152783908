/*
 * Holds a SEPA Lastschrift payment method in wire form and exposes it through the public
 * SepaLastschriftPaymentMethod interface. kotlinx.serialization generates its serializer, and the
 * class serial name "sepaLastschrift" tags this subtype when payment methods are read or written
 * polymorphically.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.api.domains.user.payment.SepaLastschriftPaymentMethod
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Explicit serial names pin each wire key, so renaming a property leaves the format unchanged;
 * createdAt is encoded by InstantEpochMillisSerializer instead of any default Instant serializer.
 */
@Serializable
@SerialName("sepaLastschrift")
internal data class SepaLastschriftPaymentMethodRest(
    @SerialName("id")
    override val id: PaymentMethodIdRest,
    @SerialName("displayName")
    override val displayName: String,
    @SerialName("createdAt")
    @Serializable(with = InstantEpochMillisSerializer::class)
    override val createdAt: Instant,
    @SerialName("status")
    override val status: PaymentMethodStatus,
    @SerialName("paymentProviderType")
    override val paymentProviderType: PaymentProviderType,
) : SepaLastschriftPaymentMethod
