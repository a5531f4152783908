/*
 * Turns an internal Google Pay option into the public one holding both request strings, using the
 * country code and brand name fixed at construction.
 */
package com.belsavik.talrovo.sdk.jobs.purchase.finalise

import com.belsavik.talrovo.sdk.internal.models.purchase.GooglePayPaymentOptionInternal
import com.belsavik.talrovo.sdk.models.purchase.GooglePayPaymentOption

class GooglePayPaymentOptionFactory internal constructor(
    private val countryCode: String?,
    private val brandName: String,
    private val googlePayHelpers: GooglePayHelpers
) {

    /**
     * Returns null when the Google Pay option, the country code or the currency code is missing.
     */
    fun getGooglePayPaymentOption(
        googlePayPaymentOptionInternal: GooglePayPaymentOptionInternal?,
        paymentDue: Long?,
        currencyCode: String?
    ): GooglePayPaymentOption? {
        // Since countryCode comes from the constructor, a null country code means no order gets a
        // Google Pay option.
        if (googlePayPaymentOptionInternal != null && countryCode != null && currencyCode != null) {
            // A null paymentDue still yields an option; only totalPrice is left out of the payment
            // data request.
            return GooglePayPaymentOption(
                googlePayHelpers.getIsReadyToPayRequest(
                    googlePayPaymentOptionInternal.networks,
                    googlePayPaymentOptionInternal.methods
                ),
                googlePayHelpers.getPaymentDataRequest(
                    googlePayPaymentOptionInternal,
                    paymentDue,
                    currencyCode,
                    countryCode,
                    brandName
                )
            )
        } else {
            return null
        }
    }
}
