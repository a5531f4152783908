/*
 * Holds one purchase-screen content card. Its five shared fields are passed to ContentCard, and
 * subscriptionTag, image, header and footer are kept here.
 */
package com.cytadex.braze.contentcards

import com.cytadex.image.model.Image

/**
 * Of the fields kept here, only footer is required. The rest may be null.
 */
data class CytadexPlusPurchaseScreenContentCard(
    override val id: String,
    override val type: String,
    override val priority: Int,
    override val createdAt: Long,
    override val campaign: String?,
    val subscriptionTag: String?,
    val image: Image?,
    val header: CharSequence?,
    val footer: String,
) : ContentCard(id, type, priority, createdAt, campaign)
