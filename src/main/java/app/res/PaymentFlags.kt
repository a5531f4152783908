/*
 * Declares the IS_PAYMENT_SUPPORTED BooleanConfig, built with that key and false.
 */
package app.res

import app.config.values.BooleanConfig

object PaymentFlags {
    val isPaymentSupported: BooleanConfig = BooleanConfig("IS_PAYMENT_SUPPORTED", false)
}
