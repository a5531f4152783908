package com.cytadex.app.offers

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What an offer holds: something to claim, a web link, or a code.
 */
sealed interface OfferContent : Parcelable

@Parcelize
data class OfferContentClaim(val text: String?, val paymentContext: String?) : OfferContent

@Parcelize
data class OfferContentWebLink(val text: String?, val url: String?) : OfferContent

@Parcelize
data class OfferCode(val code: String?, val deepLink: OfferDeepLink?) : OfferContent

@Parcelize
data class OfferDeepLink(val url: String, val text: String) : Parcelable
