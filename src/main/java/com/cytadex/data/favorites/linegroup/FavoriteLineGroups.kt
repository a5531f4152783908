package com.cytadex.data.favorites.linegroup

/**
 * Represents a collection of favorite line groups that belong to a specific metro.
 *
 * @see [FavoriteLineGroup]
 */
class FavoriteLineGroups(
    /**
     * The unique identifier of the metro that contains the favorite line groups.
     */
    val metroId: String,

    /**
     * A list of favorite line groups.
     */
    @JvmField val lineGroups: List<FavoriteLineGroup>,
) {

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is FavoriteLineGroups -> false
        metroId != other.metroId  -> false
        // List equality is ordered and element-wise, so the same favorites in another order count
        // as a change to flow consumers.
        lineGroups != other.lineGroups -> false
        else -> true
    }

    /**
     * Hash matches the fields compared in equals, keeping equal collections in the same hash
     * bucket.
     */
    override fun hashCode(): Int {
        var result = metroId.hashCode()
        result = 31 * result + lineGroups.hashCode()
        return result
    }

    override fun toString(): String =
        "FavoriteLineGroups(metroId=${metroId}, lineGroups=${lineGroups})"
}
