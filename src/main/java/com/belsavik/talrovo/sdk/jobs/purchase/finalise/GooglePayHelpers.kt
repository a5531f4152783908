/*
 * Builds Google Pay API request JSON as strings. A shared base request and a shared card payment
 * method are combined into both the readiness check and the payment data request. The card method
 * lists the allowed auth methods and card networks and requires a full billing address, so both
 * requests always advertise the same networks and methods. The payment data request also adds
 * gateway tokenisation, transaction info and merchant info. Amounts are formatted from minor units
 * using the currency's fraction digits.
 */
package com.belsavik.talrovo.sdk.jobs.purchase.finalise

import com.belsavik.talrovo.sdk.internal.models.purchase.GooglePayPaymentOptionInternal
import java.math.BigDecimal
import java.math.BigInteger
import java.util.Currency
import org.json.JSONArray
import org.json.JSONObject

internal class GooglePayHelpers {

    /**
     * Returns a fresh object on each call, so callers can add fields without affecting other
     * requests; both requests declare API version 2.0.
     */
    private fun getBaseRequest(): JSONObject {
        return JSONObject()
            .put(
                "apiVersion",
                2
            )
            .put("apiVersionMinor", 0)
    }

    private fun getBaseCardPaymentMethods(
        networks: List<String>,
        methods: List<String>
    ): JSONObject {
        return JSONObject()
            .put(
                "allowedAuthMethods", JSONArray(methods)
            )
            .put(
                "allowedCardNetworks", JSONArray(networks)
            )
            .put(
                "billingAddressRequired", true
            )
            .put(
                "billingAddressParameters",
                JSONObject().put(
                    "format",
                    "FULL"
                )
            )
    }

    internal fun getIsReadyToPayRequest(
        networks: List<String>,
        methods: List<String>
    ): String {
        // The card method is wrapped as the single element of allowedPaymentMethods; no
        // tokenisation specification is added for the readiness check.
        val isReadyToPayRequest = getBaseCardPaymentMethods(networks, methods)

        return getBaseRequest()
            .put("allowedPaymentMethods", JSONArray().put(isReadyToPayRequest))
            .toString()
    }

    /**
     * Extends the base card method with a PAYMENT_GATEWAY tokenisation specification naming the
     * option's gateway and merchant id.
     */
    private fun getCardPaymentMethod(
        googlePayPaymentOption: GooglePayPaymentOptionInternal
    ): JSONObject {
        return getBaseCardPaymentMethods(
            googlePayPaymentOption.networks,
            googlePayPaymentOption.methods
        )
            .put(
                "tokenizationSpecification",
                JSONObject()
                    .put(
                        "type",
                        "PAYMENT_GATEWAY"
                    )
                    .put(
                        "parameters",
                        JSONObject()
                            .put(
                                "gateway", googlePayPaymentOption.gateway
                            )
                            .put(
                                "gatewayMerchantId", googlePayPaymentOption.gatewayMerchantId
                            )
                    )
            )
    }

    internal fun getPaymentDataRequest(
        googlePayPaymentOption: GooglePayPaymentOptionInternal,
        totalPrice: Long?,
        currencyCode: String,
        countryCode: String,
        brandName: String
    ): String {
        val cardPaymentMethod = getCardPaymentMethod(googlePayPaymentOption)

        // totalPriceStatus is FINAL whether or not a price is present.
        val transactionInfo = JSONObject()
            .put(
                "totalPriceStatus",
                "FINAL"
            )
            .put(
                "countryCode",
                countryCode
            )
            .put(
                "currencyCode",
                currencyCode
            )

        // A null price leaves the totalPrice key out entirely rather than writing a null or zero.
        if (totalPrice != null) {
            transactionInfo.put(
                "totalPrice",
                getGooglePayAmountString(totalPrice, currencyCode)
            )
        }

        val merchantInfo = JSONObject()
            .put(
                "merchantName",
                brandName
            )

        // emailRequired asks Google Pay to return the payer's email along with the payment data.
        return getBaseRequest()
            .put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod))
            .put("transactionInfo", transactionInfo)
            .put("merchantInfo", merchantInfo)
            .put(
                "emailRequired", true
            )
            .toString()
    }

    /**
     * Formats a price given in minor units as a major-unit amount string.
     */
    internal fun getGooglePayAmountString(price: Long, currencyCode: String): String {
        // The currency's fraction digits are used as the scale of the minor-unit value.
        val minorUnits = Currency.getInstance(currencyCode).defaultFractionDigits

        // The minor-unit value becomes the unscaled value. For example, 1250 in GBP (2 digits)
        // gives "12.50", and 1250 in JPY (0 digits) gives "1250".
        return BigDecimal(BigInteger.valueOf(price), minorUnits).toString()
    }
}
