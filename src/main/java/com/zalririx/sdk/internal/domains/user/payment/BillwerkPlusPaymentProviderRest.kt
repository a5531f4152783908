/*
 * Kotlinx-serialization REST model of a BillwerkPlus payment provider, handed to SDK callers
 * through the BillwerkPlusPaymentProvider interface it implements.
 */
package com.zalririx.sdk.internal.domains.user.payment

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.user.payment.BillwerkPlusPaymentProvider
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType
import com.zalririx.sdk.internal.utils.PaymentMethodTypeListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("billwerkPlus")
@Keep
data class BillwerkPlusPaymentProviderRest(
    override val merchantId: String?,
    override val currency: String,
    @Serializable(with = PaymentMethodTypeListSerializer::class)
    override val paymentMethodTypes: List<PaymentMethodType>,
    override val countryCode: String,
) : BillwerkPlusPaymentProvider
