package com.cytadex.payment.account.bank

import android.os.Parcelable
import com.cytadex.image.model.Image
import kotlinx.parcelize.Parcelize

/** What the app shows of a bank account: the bank's icon and name, and the account number. */
@Parcelize
class BankPreview(val icon: Image?, val bankName: String?, val accountNumber: String?) : Parcelable
