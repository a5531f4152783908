/*
 * Holds a PayPal payment method as a kotlinx.serialization model that maps JSON fields onto the
 * PayPalPaymentMethod interface. createdAt is read and written through the aliased
 * InstantSerializer rather than the default encoding. paypalCommunityId accepts a JSON null.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.PayPalPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.api.services.tracking.domain.CommunityIdRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer as InstantSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "payPal" is the type discriminator value when this class is encoded or decoded
 * polymorphically. A renamed class keeps the same wire format as long as this name stays.
 */
@Serializable
@SerialName("payPal")
internal data class PayPalPaymentMethodRest(
    @SerialName("id") override val id: PaymentMethodIdRest,
    @SerialName("displayName") override val displayName: String,
    @SerialName("createdAt") @Serializable(with = InstantSerializer::class) override val createdAt: Instant,
    @SerialName("status") override val status: PaymentMethodStatus,
    @SerialName("paypalCommunityId") override val paypalCommunityId: CommunityIdRest?,
    @SerialName("paymentProviderType") override val paymentProviderType: PaymentProviderType,
) : PayPalPaymentMethod
