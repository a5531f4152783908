/*
 * Wraps a transit stop as a leg location. It copies the stop's position and name at construction
 * and bases equality and hashing on the stop and the optional type.
 */
package com.cytadex.data.tripplan.model.leg

import com.cytadex.commons.geo.LatLonE6
import app.metro2.TransitStop2 as TransitStop

/**
 * The type defaults to null. A location built without a type is unequal to one for the same stop
 * with an explicit type.
 */
class StopLegLocation(val stop: TransitStop, val type: LegLocation.Type? = null) : LegLocation {
    override val location: LatLonE6 = stop.location
    override val description: String = stop.name

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is StopLegLocation) {
            return false
        }
        if (this.stop != other.stop) {
            return false
        }
        if (this.type != other.type) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Uses the same scheme as the other stop-based location: 31 × the stop's hash, plus 0 for
        // a null type.
        return 31 * this.stop.hashCode() + (this.type?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "StopLegLocation(stop=" + this.stop + ", type=" + this.type + ")"
    }
}
