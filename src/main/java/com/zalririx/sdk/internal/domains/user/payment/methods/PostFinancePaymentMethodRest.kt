/*
 * Maps a PostFinance payment method between its serialized form and the PostFinancePaymentMethod
 * interface, so a decoded record can be returned as the interface type.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.api.domains.user.payment.PostFinancePaymentMethod
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under polymorphic serialization, the serial name "postFinance" marks a payload as this class.
 * createdAt is encoded and decoded with InstantEpochMillisSerializer rather than Instant's default
 * serializer.
 */
@Serializable
@SerialName("postFinance")
data class PostFinancePaymentMethodRest(
    override val id: PaymentMethodIdRest,
    override val displayName: String,
    @Serializable(with = InstantEpochMillisSerializer::class)
    override val createdAt: Instant,
    override val status: PaymentMethodStatus,
    override val paymentProviderType: PaymentProviderType,
) : PostFinancePaymentMethod
