/*
 * Builds the public PaymentOptions from the internal model, copying the capability flags and
 * option lists and adding a Google Pay option derived from the amount and currency due.
 */
package com.belsavik.talrovo.sdk.jobs.purchase.finalise

import com.belsavik.talrovo.sdk.internal.models.purchase.PaymentOptionsInternal
import com.belsavik.talrovo.sdk.models.purchase.PaymentOptions

internal class PaymentOptionsFactory(
    private val googlePayPaymentOptionFactory: GooglePayPaymentOptionFactory
) {
    fun convert(
        paymentOptionsInternal: PaymentOptionsInternal, totalPrice: Int?, currencyCode: String
    ): PaymentOptions {
        // The Int amount is widened to Long; a null amount stays null, so the Google Pay request
        // then carries no totalPrice.
        val googlePayPaymentOption = googlePayPaymentOptionFactory.getGooglePayPaymentOption(
            googlePayPaymentOptionInternal = paymentOptionsInternal.googlePayPaymentOptionInternal,
            paymentDue = totalPrice?.toLong(),
            currencyCode = currencyCode
        )

        // Google Pay is the only entry computed here; it is null when the factory declines, for
        // example without a country code.
        return PaymentOptions(
            paymentOptionsInternal.canSave(),
            paymentOptionsInternal.supportsNewCards(),
            paymentOptionsInternal.supports3ds(),
            paymentOptionsInternal.supportsStoredValue(),
            paymentOptionsInternal.newCardPaymentOption,
            paymentOptionsInternal.savedCards,
            paymentOptionsInternal.webPaymentOptions,
            paymentOptionsInternal.storedValueInfo,
            paymentOptionsInternal.splitPaymentOptions,
            googlePayPaymentOption
        )
    }
}
