package com.cytadex.data.favorites.linegroup

import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.favorites.FavoriteSource
import app.metro2.TransitLineGroup2 as TransitLineGroup

/**
 * Represents a single favorite line group with its creation timestamp, full [TransitLineGroup] object and source.
 */
class FavoriteLineGroup(
    /**
     * The time this favorite line group was saved by the user.
     */
    val creationTime: UtcTime,

    /**
     * Favorited transit line group.
     */
    val lineGroup: TransitLineGroup,

    /**
     * The source where this line group was added to favorites.
     */
    val source: FavoriteSource,
) {

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is FavoriteLineGroup -> false
        // All three fields take part in equality, so the same line saved at a different time or
        // from another source is a different favorite.
        creationTime != other.creationTime -> false
        lineGroup != other.lineGroup -> false
        source != other.source -> false
        else -> true
    }

    /**
     * Hash uses the same fields as equals, combined with the usual 31 multiplier, so equal
     * favorites always hash alike.
     */
    override fun hashCode(): Int {
        var result = creationTime.hashCode()
        result = 31 * result + lineGroup.hashCode()
        result = 31 * result + source.hashCode()
        return result
    }

    override fun toString(): String =
            "FavoriteLineGroup(creationTime=${creationTime}, lineGroup=${lineGroup}, source=${source})"
}
