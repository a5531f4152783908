package com.zalririx.sdk.api.domains.user.payment

/**
 * The payment provider a community settles with, and the payment method types it accepts.
 */
interface PaymentProvider {
    val currency: String
    val paymentMethodTypes: List<PaymentMethodType>
}

interface AdyenPaymentProvider : PaymentProvider {
    val merchantId: String
    val countryCode: String
}

interface BillwerkPlusPaymentProvider : PaymentProvider {
    val merchantId: String?
    val countryCode: String
}

interface DatatransPaymentProvider : PaymentProvider {
    val merchantId: String
    val checkInPaymentMethodTypes: List<PaymentMethodType>
}

interface MobilePayPaymentProvider : PaymentProvider {
    val merchantId: String?
    val countryCode: String
}
