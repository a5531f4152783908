package com.belsavik.talrovo.sdk.ui.features.universalticket.details.purchase

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A card that paid for the ticket, as the ticket details screen carries it in its arguments.
 */
@Parcelize
data class ParcelablePaymentCardInfo(
    val maskedPan: String,
    val paymentCardType: String
) : Parcelable
