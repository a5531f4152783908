/*
 * Models one payment provider's merchant, currency, country and accepted method types as a
 * serializable value exposed through the public provider interface.
 */
package com.zalririx.sdk.internal.domains.user.payment

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.user.payment.AdyenPaymentProvider
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType
import com.zalririx.sdk.internal.utils.PaymentMethodTypesSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
@SerialName("adyen")
data class AdyenPaymentProviderRest(
    override val merchantId: String,
    override val currency: String,
    @Serializable(with = PaymentMethodTypesSerializer::class)
    override val paymentMethodTypes: List<PaymentMethodType>,
    override val countryCode: String
) : AdyenPaymentProvider
