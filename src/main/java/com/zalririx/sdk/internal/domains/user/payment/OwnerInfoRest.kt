/*
 * Wraps an owner's decoded payment methods behind the public OwnerInfo interface, which reads them
 * through paymentMethods().
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.OwnerInfo
import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.internal.utils.PaymentMethodListSerializer
import kotlinx.serialization.Serializable

@Serializable
data class OwnerInfoRest(
    @Serializable(with = PaymentMethodListSerializer::class)
    val paymentMethods: List<PaymentMethod>
) : OwnerInfo {
    override fun paymentMethods(): List<PaymentMethod> {
        return paymentMethods
    }
}
