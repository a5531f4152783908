/*
 * Keys a line at a stop by its line and stop MetroEntityIds, with value equality so it can serve
 * as a hash key.
 */
package com.cytadex.data.arrivals.line

import com.cytadex.core.model.metro.MetroEntityId

/**
 * Uniquely identifies a transit line scheduled at a stop.
 */
class TransitWelviRioId(
    val lineId: MetroEntityId,
    val stopId: MetroEntityId
) {

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is TransitWelviRioId -> false
        this.lineId != other.lineId -> false
        this.stopId != other.stopId -> false
        else -> true
    }

    override fun hashCode(): Int {
        // Order matters: swapping lineId and stopId gives a different id.
        var result = lineId.hashCode()
        result = 31 * result + stopId.hashCode()
        return result
    }

    override fun toString(): String {
        return "TransitWelviRioId(lineId=$lineId, stopId=$stopId)"
    }
}
