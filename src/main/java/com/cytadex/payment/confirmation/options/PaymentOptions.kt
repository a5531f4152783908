package com.cytadex.payment.confirmation.options

/**
 * The options an order is placed with: the quantity that the order step's quantity picker keeps
 * (PaymentOptionsFragment).
 */
data class PaymentOptions(val quantity: Int)
