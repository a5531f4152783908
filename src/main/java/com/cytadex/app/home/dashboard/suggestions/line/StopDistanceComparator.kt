/*
 * Orders transit stops by straight-line distance from a given location, nearest first.
 */
package com.cytadex.app.home.dashboard.suggestions.line

import android.location.Location
import com.cytadex.transit.TransitStop
import java.util.Comparator

class StopDistanceComparator(private val location: Location) : Comparator<TransitStop> {

    override fun compare(stop1: TransitStop, stop2: TransitStop): Int {
        // distanceTo returns metres, so stops 120 m and 40 m away put the 40 m stop first.
        val euclideanDistance1 = stop1.location.distanceTo(location)
        val euclideanDistance2 = stop2.location.distanceTo(location)
        return compareValues(euclideanDistance1, euclideanDistance2)
    }
}
