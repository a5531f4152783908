/*
 * Serializable request or response body holding an ordered list of payment method ids.
 */
package com.zalririx.sdk.internal.domains.user.payment

import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentMethodsOrderingRest(
    val ordering: List<PaymentMethodIdRest>,
)
