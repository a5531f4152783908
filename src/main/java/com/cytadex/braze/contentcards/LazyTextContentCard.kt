/*
 * Card base whose text is built from a Context on demand instead of stored.
 */
package com.cytadex.braze.contentcards

import android.content.Context

abstract class LazyTextContentCard(
    id: String,
    type: String,
    priority: Int,
    createdAt: Long,
    campaign: String?,
    val textProvider: (Context) -> CharSequence) : BaseContentCard(id, type, priority, createdAt, campaign)
