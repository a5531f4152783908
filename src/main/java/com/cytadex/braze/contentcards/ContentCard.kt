/*
 * Holds the fields shared by all content cards; cards sort by ascending priority, and the earlier
 * createdAt wins a tie.
 */
package com.cytadex.braze.contentcards

abstract class ContentCard(
    open val id: String,
    open val type: String,
    open val priority: Int,
    open val createdAt: Long,
    open val campaign: String?
) : Comparable<ContentCard> {

    /** Orders by priority, then by creation time. */
    final override fun compareTo(other: ContentCard): Int {
        val result = priority.compareTo(other.priority)
        // For example, two cards with priority 1 and createdAt 5 and 9 compare as negative.
        return if (result == 0) createdAt.compareTo(other.createdAt) else result
    }
}
