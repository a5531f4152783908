package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.api.domains.Instant

/**
 * A payment method stored for the user with a payment provider. Each kind has its own interface
 * below; the JSON "type" field picks the kind.
 */
interface PaymentMethod {
    val id: PaymentMethodId
    val displayName: String
    val createdAt: Instant
    val status: PaymentMethodStatus
    val paymentProviderType: PaymentProviderType
}

/**
 * A card payment method, which carries its expiry and the masked card number.
 */
interface PaymentMethodExpirable : PaymentMethod {
    val expiry: PaymentMethodExpiry
    val maskedCreditCard: String
}

interface AmericanExpressPaymentMethod : PaymentMethodExpirable

interface BancontactPaymentMethod : PaymentMethodExpirable

interface MasterCardPaymentMethod : PaymentMethodExpirable

interface RekaPaymentMethod : PaymentMethodExpirable

interface VisaPaymentMethod : PaymentMethodExpirable

interface ApplePayPaymentMethod : PaymentMethod

interface ByjunoPaymentMethod : PaymentMethod

interface EasyPayPaymentMethod : PaymentMethod

interface GooglePayPaymentMethod : PaymentMethod

interface KlarnaPaymentMethod : PaymentMethod

interface MobilePayPaymentMethod : PaymentMethod

interface PostFinancePaymentMethod : PaymentMethod

interface SepaLastschriftPaymentMethod : PaymentMethod

interface TwintPaymentMethod : PaymentMethod

/**
 * PayPal methods may be bound to one community.
 */
interface PayPalPaymentMethod : PaymentMethod {
    val paypalCommunityId: com.zalririx.sdk.api.services.tracking.domain.CommunityId?
}

/**
 * A card payment method about to be added, with its expiry and masked card number.
 */
interface ExpiringPaymentMethodDraft {
    val expiry: PaymentMethodExpiry
    val maskedCreditCard: String
}
