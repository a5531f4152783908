/*
 * Sorts line-and-schedule triples so favorite lines precede the rest, falling back to the supplied
 * schedule comparator within each group.
 */
package com.cytadex.app.home.homepage2.transitstopdialog

import app.favorites.FavoritesManager
import com.cytadex.transit.Schedule.ScheduleComparator
import com.cytadex.transit.Schedule
import com.cytadex.transit.TransitLine

class TransitLineArrivalComparator(
    private val favorites: FavoritesManager,
    private val arrivalComparator: ScheduleComparator,
) : Comparator<Triple<TransitLine, Schedule, Boolean>> {

    /**
     * Each triple's line must have a non-null lineGroup, or the !! throws NullPointerException.
     */
    override fun compare(
        o1: Triple<TransitLine, Schedule, Boolean>,
        o2: Triple<TransitLine, Schedule, Boolean>
    ): Int {
        // Favorite lines come first; ties are ordered by next arrival
        val favoriteCompare = (!favorites.isLineFavorite(o1.first.lineGroup!!.serverId))
                .compareTo(!favorites.isLineFavorite(o2.first.lineGroup!!.serverId))

        // Negation maps a favorite to false, and false.compareTo(true) is -1, so favorite versus
        // non-favorite yields -1.
        return if (favoriteCompare == 0) {
            arrivalComparator.compare(o1.second, o2.second)
        } else {
            return favoriteCompare
        }
    }
}
