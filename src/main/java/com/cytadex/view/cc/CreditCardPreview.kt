package com.cytadex.view.cc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the app shows of a card: its brand, last digits, expiration and the user's name for it. */
@Parcelize
data class CreditCardPreview(
    val creditCardType: CreditCardType,
    val lastDigits: String,
    val expiration: String?,
    val nickname: String?
) : Parcelable
