/*
 * Immutable model of the dashboard home banner, whose subtitle is a Context function handed to
 * LazyTextContentCard as its textProvider.
 */
package com.cytadex.braze.contentcards

import android.content.Context
import android.content.Intent
import com.cytadex.image.model.UriImage

/**
 * Title is required here; isEnriched defaults to false, offer to null, and a null style is
 * allowed.
 */
data class CytadexPlusDashboardHomeBannerContentCard(
    override val id: String,
    override val type: String,
    override val priority: Int,
    override val createdAt: Long,
    override val campaign: String?,
    val subscriptionTag: String?,
    val isEnriched: Boolean = false,
    val image: UriImage?,
    val title: String,
    val subtitle: (Context) -> CharSequence,
    val cta: String?,
    val intent: Intent,
    val style: CytadexContentCardStyle?,
    val offer: Any? = null,
) : LazyTextContentCard(id, type, priority, createdAt, campaign, subtitle)
