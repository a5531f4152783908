/*
 * Lists the kinds of payment method, and kotlinx.serialization encodes each one under its
 * SerialName string rather than the constant name, for example MASTER_CARD as "masterCard".
 */
package com.zalririx.sdk.api.domains.user.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PaymentMethodType {

    @SerialName("visa")
    VISA,

    @SerialName("masterCard")
    MASTER_CARD,

    @SerialName("easyPay")
    EASY_PAY,

    @SerialName("postFinance")
    POST_FINANCE,

    @SerialName("amex")
    AMEX,

    /**
     * Here the serial name is not the constant name, since BANCONTACT reads and writes as "bcmc",
     * so changing either string breaks decoding of stored or received values.
     */
    @SerialName("bcmc")
    BANCONTACT,

    @SerialName("byjuno")
    BYJUNO,

    @SerialName("payPal")
    PAYPAL,

    @SerialName("twint")
    TWINT,

    @SerialName("reka")
    REKA,

    @SerialName("sepaLastschrift")
    SEPA_LASTSCHRIFT,

    @SerialName("klarnaPayNow")
    KLARNA_PAY_NOW,

    @SerialName("applePay")
    APPLE_PAY,

    @SerialName("googlePay")
    GOOGLE_PAY,

    @SerialName("mobilePay")
    MOBILE_PAY,

    @SerialName("dankort")
    DANKORT,

    @SerialName("chinaUnionPay")
    CHINA_UNION_PAY,

    @SerialName("jcb")
    JCB,
    ;
}
