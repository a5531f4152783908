/*
 * Holds the values for one more-menu content card. The five shared card fields are passed up to
 * BaseContentCard, and the display fields and an Intent are kept here.
 */
package com.cytadex.braze.contentcards

import android.content.Intent
import com.cytadex.image.model.Image

/**
 * isEnriched and subtitlePrefix have defaults, so callers may leave them out. Every other field
 * must be passed.
 */
data class CytadexPlusMoreMenuContentCard(
    override val id: String,
    override val type: String,
    override val priority: Int,
    override val createdAt: Long,
    override val campaign: String?,
    val subscriptionTag: String?,
    val isEnriched: Boolean = false,
    val image: Image?,
    val title: String,
    val subtitlePrefix: CharSequence? = null,
    val subtitle: CharSequence?,
    val intent: Intent,
) : BaseContentCard(id, type, priority, createdAt, campaign)
