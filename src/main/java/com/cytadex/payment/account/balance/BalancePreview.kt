package com.cytadex.payment.account.balance

import android.os.Parcelable
import com.cytadex.image.model.Image
import com.cytadex.util.CurrencyAmount
import kotlinx.parcelize.Parcelize

/** What the app shows of a stored balance: its icon, title and amount. */
@Parcelize
class BalancePreview(val icon: Image?, val title: String?, val amount: CurrencyAmount) : Parcelable
