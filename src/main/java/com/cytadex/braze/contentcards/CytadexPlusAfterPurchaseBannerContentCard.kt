/*
 * Immutable model of an after-purchase banner that extends ContentCard directly, holding its
 * subtitle as a plain nullable string.
 */
package com.cytadex.braze.contentcards

import android.content.Intent
import com.cytadex.image.model.UriImage

/**
 * Only intent and the shared fields are required; every display field may be null.
 */
data class CytadexPlusAfterPurchaseBannerContentCard(
    override val id: String,
    override val type: String,
    override val priority: Int,
    override val createdAt: Long,
    override val campaign: String?,
    val image: UriImage?,
    val title: String?,
    val subtitle: String?,
    val cta: String?,
    val intent: Intent,
) : ContentCard(id, type, priority, createdAt, campaign)
