package com.cytadex.payment.confirmation.summary.discounts

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A discount on a payment: its id (what removing it sends), the name shown and whether the user
 * may remove it. Parcelable, as a zalririx journey's UiState carries its discounts.
 */
@Parcelize
class Discount(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val removable: Boolean,
) : Parcelable
