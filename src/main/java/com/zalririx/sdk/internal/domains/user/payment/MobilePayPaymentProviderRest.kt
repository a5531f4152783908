/*
 * Carries a MobilePay provider setup decoded from JSON and exposed through the public
 * MobilePayPaymentProvider interface; only merchantId may be null.
 */
package com.zalririx.sdk.internal.domains.user.payment

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.user.payment.MobilePayPaymentProvider
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType
import com.zalririx.sdk.internal.utils.PaymentMethodTypeListSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Its serial name mobilePay is the discriminator value that selects this class in polymorphic
 * decoding.
 */
@Serializable
@SerialName("mobilePay")
@Keep
data class MobilePayPaymentProviderRest(
    override val merchantId: String?,
    override val currency: String,
    @Serializable(with = PaymentMethodTypeListSerializer::class)
    override val paymentMethodTypes: List<PaymentMethodType>,
    override val countryCode: String,
) : MobilePayPaymentProvider
