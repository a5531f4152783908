/*
 * Models the payment methods a user can submit, as one closed set of data classes under a sealed
 * interface so that a `when` over a draft is exhaustive. Every variant carries an alias and a
 * provider type. The eight card variants, from AmericanExpress to Reka, also implement
 * ExpiringPaymentMethodDraft and add an expiry and a masked card string. Each variant's
 * @SerialName is the type name kotlinx.serialization writes and reads when encoding or decoding a
 * draft polymorphically.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Adding a subtype makes every exhaustive `when` on this interface fail to compile until it
 * handles the new case. A polymorphic decoder only recognises a serial name it has a matching
 * subtype for.
 */
public sealed interface PaymentMethodDraft {
    public abstract val paymentProviderType: PaymentProviderType
    public abstract val alias: String

    /**
     * No constructor property has a default, so kotlinx.serialization treats each one as required
     * when decoding. Because these are data classes, equality and copy cover every constructor
     * property.
     */
    @Serializable
    @SerialName(value = "applePay")
    public data class ApplePay(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft

    @Serializable
    @SerialName(value = "googlePay")
    public data class GooglePay(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft

    @Serializable
    @SerialName(value = "klarnaPayNow")
    public data class Klarna(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft

    @Serializable
    @SerialName(value = "payPal")
    public data class PayPal(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual
        public val paypalCommunityId: CommunityId?,
    ) : PaymentMethodDraft

    @Serializable
    @SerialName(value = "postFinance")
    public data class PostFinance(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft

    @Serializable
    @SerialName(value = "sepaLastschrift")
    public data class SepaLastschrift(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft

    @Serializable
    @SerialName(value = "twint")
    public data class Twint(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft

    @Serializable
    @SerialName(value = "byjuno")
    public data class Byjuno(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft

    @Serializable
    @SerialName(value = "easyPay")
    public data class EasyPay(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft

    @Serializable
    @SerialName(value = "mobilePay")
    public data class MobilePay(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft

    @Serializable
    @SerialName(value = "amex")
    public data class AmericanExpress(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual
        override val expiry: PaymentMethodExpiry,
        override val maskedCreditCard: String,
    ) : PaymentMethodDraft, ExpiringPaymentMethodDraft

    @Serializable
    @SerialName(value = "chinaUnionPay")
    public data class ChinaUnionPay(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual
        override val expiry: PaymentMethodExpiry,
        override val maskedCreditCard: String,
    ) : PaymentMethodDraft, ExpiringPaymentMethodDraft

    @Serializable
    @SerialName(value = "dankort")
    public data class Dankort(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual
        override val expiry: PaymentMethodExpiry,
        override val maskedCreditCard: String,
    ) : PaymentMethodDraft, ExpiringPaymentMethodDraft

    @Serializable
    @SerialName(value = "jcb")
    public data class Jcb(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual
        override val expiry: PaymentMethodExpiry,
        override val maskedCreditCard: String,
    ) : PaymentMethodDraft, ExpiringPaymentMethodDraft

    @Serializable
    @SerialName(value = "masterCard")
    public data class MasterCard(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual
        override val expiry: PaymentMethodExpiry,
        override val maskedCreditCard: String,
    ) : PaymentMethodDraft, ExpiringPaymentMethodDraft

    @Serializable
    @SerialName(value = "visa")
    public data class Visa(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual
        override val expiry: PaymentMethodExpiry,
        override val maskedCreditCard: String,
    ) : PaymentMethodDraft, ExpiringPaymentMethodDraft

    /**
     * The wire name "bcmc" does not match the class name Bancontact, so lookups by serial name
     * must use "bcmc".
     */
    @Serializable
    @SerialName(value = "bcmc")
    public data class Bancontact(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual
        override val expiry: PaymentMethodExpiry,
        override val maskedCreditCard: String,
    ) : PaymentMethodDraft, ExpiringPaymentMethodDraft

    /**
     * Reka is the last card variant and follows the same expiry and masked card pattern as the
     * others.
     */
    @Serializable
    @SerialName(value = "reka")
    public data class Reka(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual
        override val expiry: PaymentMethodExpiry,
        override val maskedCreditCard: String,
    ) : PaymentMethodDraft, ExpiringPaymentMethodDraft
}
