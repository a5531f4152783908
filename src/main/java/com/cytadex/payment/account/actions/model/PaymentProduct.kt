package com.cytadex.payment.account.actions.model

import com.cytadex.util.PriceInfo

/**
 * A product that a payment account can buy: its title, subtitle and price, each null when the
 * server sent none.
 */
data class PaymentProduct(
    val title: String?,
    val subtitle: String?,
    val priceInfo: PriceInfo?,
)
