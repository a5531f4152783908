package com.cytadex.payment.registration.steps.profile

import com.cytadex.network.model.ServerId

/**
 * A profile that a payment account can register for, as the profiles list shows it: whether it
 * may be chosen (not when disabled) and whether it is the default one, that gives no discount.
 */
data class PaymentProfile @JvmOverloads constructor(
    val id: ServerId,
    val title: String,
    @JvmField val disabled: Boolean = false,
    @JvmField val isDefault: Boolean = false,
)
