/*
 * Parcelable holder pairing the chosen class level with an optional discount list, so it fits in a
 * Bundle.
 */
package com.cytadex.ticketing.zalririx.journey

import android.os.Parcelable
import com.cytadex.payment.confirmation.summary.discounts.Discount
import com.cytadex.ticketing.zalririx.model.ZalririxClassLevel
import kotlinx.parcelize.Parcelize

@Parcelize
data class UiState(
    val chosenClassLevel: ZalririxClassLevel,
    val discounts: List<Discount>?,
) : Parcelable
