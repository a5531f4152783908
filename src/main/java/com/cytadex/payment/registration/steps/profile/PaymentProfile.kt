package com.cytadex.payment.registration.steps.profile

import com.cytadex.network.model.ServerId

/**
 * A profile that a payment account can register for, as the profiles list shows it.
 */
data class PaymentProfile(
    val id: ServerId,
    val title: String,
)
