/*
 * Flattens the ring coordinates of every feature, in feature order, into one fixed list and hands
 * them out round and round without end.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.internal.domains.Coordinates
import com.zalririx.sdk.internal.domains.FeatureCollection

class CoordinateIterator(featureCollection: FeatureCollection) : Iterator<Coordinates> {
    /**
     * A feature whose geometry has a null ringList adds nothing.
     */
    private val coordinates = featureCollection.features.flatMapTo(mutableListOf()) { it.geometry.ringList?.flatten()
        ?: emptyList() }.toList()
    private var index = 0

    // Cycles endlessly through all ring coordinates
    override fun next(): Coordinates {
        val nextCoordinates: Coordinates = coordinates[index]
        // With three coordinates, the index runs 0, 1, 2 and then wraps back to 0.
        index = (index + 1) % coordinates.size
        return nextCoordinates
    }

    /**
     * Iteration never ends on its own; this is false only for an empty list.
     */
    override fun hasNext(): Boolean {
        return coordinates.isNotEmpty()
    }
}
