package com.cytadex.payment.confirmation.summary.discounts

/**
 * A discount on a payment: its id (what removing it sends), the name shown and whether the user
 * may remove it.
 */
class Discount(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val removable: Boolean,
)
