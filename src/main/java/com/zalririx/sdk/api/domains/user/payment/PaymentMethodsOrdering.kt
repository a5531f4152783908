/*
 * Carries payment method ids, and the order of the list is the ordering it represents.
 */
package com.zalririx.sdk.api.domains.user.payment

data class PaymentMethodsOrdering(val ordering: List<PaymentMethodId>)
