/*
 * Abstract layer over ContentCard that passes the shared card fields up unchanged.
 */
package com.cytadex.braze.contentcards

abstract class BaseContentCard(
    id: String,
    type: String,
    priority: Int,
    createdAt: Long,
    campaign: String?,
) : ContentCard(id, type, priority, createdAt, campaign)
