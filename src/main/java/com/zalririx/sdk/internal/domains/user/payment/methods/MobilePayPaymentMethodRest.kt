/*
 * Holds a MobilePay payment method as kotlinx.serialization data and implements the public
 * MobilePayPaymentMethod interface. Callers can use it through that interface without mapping.
 * Only createdAt uses a custom serializer, InstantEpochMillisSerializer.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.MobilePayPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When this class is handled polymorphically, "mobilePay" is the type discriminator that is
 * written and matched. Renaming the class does not change it.
 */
@SerialName("mobilePay")
@Serializable
internal data class MobilePayPaymentMethodRest(
    override val id: PaymentMethodIdRest,
    override val displayName: String,
    @Serializable(InstantEpochMillisSerializer::class) override val createdAt: Instant,
    override val status: PaymentMethodStatus,
    override val paymentProviderType: PaymentProviderType
) : MobilePayPaymentMethod
