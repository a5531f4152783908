/*
 * Marks China UnionPay methods and adds nothing beyond the expirable payment method contract.
 */
package com.zalririx.sdk.api.domains.user.payment

interface ChinaUnionPayPaymentMethod : PaymentMethodExpirable
