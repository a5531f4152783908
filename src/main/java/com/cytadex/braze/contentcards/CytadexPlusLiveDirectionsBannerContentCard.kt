/*
 * Immutable model of the live directions banner, shaped like the dashboard banner, with its
 * subtitle passed up as the textProvider function.
 */
package com.cytadex.braze.contentcards

import android.content.Context
import android.content.Intent
import com.cytadex.image.model.UriImage

/**
 * Unlike the dashboard banner, title may be null; isEnriched defaults to false and offer to null.
 */
data class CytadexPlusLiveDirectionsBannerContentCard(
    override val id: String,
    override val type: String,
    override val priority: Int,
    override val createdAt: Long,
    override val campaign: String?,
    val subscriptionTag: String?,
    val isEnriched: Boolean = false,
    val image: UriImage?,
    val title: String?,
    val subtitle: (Context) -> CharSequence,
    val cta: String?,
    val intent: Intent,
    val style: CytadexContentCardStyle?,
    val offer: Any? = null,
) : LazyTextContentCard(id, type, priority, createdAt, campaign, subtitle)
