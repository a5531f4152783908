package com.cytadex.payment.account.externalpayment

import android.os.Parcelable
import com.cytadex.image.model.Image
import kotlinx.parcelize.Parcelize

/** What the app shows of an external payment method: its icon, title and subtitle. */
@Parcelize
class ExternalPaymentMethodPreview(val icon: Image?, val title: String?, val subtitle: String?) : Parcelable
