/*
 * Orders pairs by their UtcTime component alone and ignores the first element.
 */
package com.cytadex.domain.favorites.locations

import com.cytadex.core.model.time.UtcTime

internal class PairTimeComparator<T> : Comparator<Pair<T, UtcTime>> {
    override fun compare(
        e1: Pair<T, UtcTime>,
        e2: Pair<T, UtcTime>
    ): Int = compareValues(e1.second, e2.second)
}
