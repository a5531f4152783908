/*
 * Lists the payment providers, each read and written as its SerialName string, so MOBILEPAY
 * appears as mobilePay.
 */
package com.zalririx.sdk.api.domains.user.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PaymentProviderType {
    @SerialName("adyen")
    ADYEN,

    @SerialName("datatrans")
    DATATRANS,

    @SerialName("mobilePay")
    MOBILEPAY,

    @SerialName("billwerkPlus")
    BILLWERK_PLUS
}
