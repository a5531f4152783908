package com.cytadex.app.offers

import android.os.Parcelable
import com.cytadex.image.model.Image
import kotlinx.parcelize.Parcelize

/**
 * An offer the user can see or claim; optional texts are null when the server sent none, and
 * validUntil is in epoch milliseconds.
 */
@Parcelize
data class Offer(
    val id: String,
    val image: Image?,
    val name: String?,
    val label: String?,
    val summary: String?,
    val validUntil: Long?,
    val content: OfferContent
) : Parcelable
