/*
 * Holds one wallet-tab content card. Shared fields go to ContentCard, and the image, title,
 * subtitle, cta text, Intent and optional style are kept here.
 */
package com.cytadex.braze.contentcards

import android.content.Intent
import com.cytadex.image.model.UriImage

/**
 * Unlike the other card classes, image must be a UriImage, and only campaign and style may be
 * null.
 */
data class WalletTabContentCard(
    override val id: String,
    override val type: String,
    override val priority: Int,
    override val createdAt: Long,
    override val campaign: String?,
    val image: UriImage,
    val title: String,
    val subtitle: String,
    val cta: String,
    val intent: Intent,
    val style: CytadexContentCardStyle?
) : ContentCard(id, type, priority, createdAt, campaign)
