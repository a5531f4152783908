package com.cytadex.ticketing.vouchers

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Holds information of a voucher reservation
 */
@Parcelize
data class ReservedVoucher(
    val code: String,
    val title: String,
    val descriptionHtml: String?,
    val expirationTime: Long
): Parcelable
