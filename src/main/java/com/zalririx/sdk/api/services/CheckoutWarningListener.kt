package com.zalririx.sdk.api.services

/**
 * Told when the traveller seems to have left the vehicle without checking out.
 */
fun interface CheckoutWarningListener {
    fun onCheckoutWarning()
}
