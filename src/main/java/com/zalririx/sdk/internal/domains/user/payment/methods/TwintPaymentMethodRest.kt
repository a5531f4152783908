/*
 * Holds a TWINT payment method in wire form behind the public TwintPaymentMethod interface, with
 * kotlinx.serialization generating its serializer. The class serial name "twint" is the value that
 * marks this subtype in polymorphic payment method data.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.api.domains.user.payment.TwintPaymentMethod
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * The fields match the SEPA variant one for one, differing only in serial name and implemented
 * interface; data class equality compares all five constructor properties, including the id
 * wrapper.
 */
@Serializable
@SerialName("twint")
internal data class TwintPaymentMethodRest(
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
) : TwintPaymentMethod
