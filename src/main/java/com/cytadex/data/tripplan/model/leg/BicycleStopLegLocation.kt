/*
 * Wraps a bicycle stop as a leg location with an optional type. The position and name are copied
 * from the stop once, at construction. Equality and hashing look only at the stop and the type.
 */
package com.cytadex.data.tripplan.model.leg

import com.cytadex.commons.geo.LatLonE6
import app.metro2.BicycleStop2 as BicycleStop

class BicycleStopLegLocation(val bicycleStop: BicycleStop, val type: LegLocation.Type?) : LegLocation {
    override val location: LatLonE6 = bicycleStop.location
    override val description: String = bicycleStop.name

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BicycleStopLegLocation) {
            return false
        }
        // Location and description come from the stop, so comparing the stop already covers them.
        if (this.bicycleStop != other.bicycleStop) {
            return false
        }
        if (this.type != other.type) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null type adds 0, so two instances with the same stop and null types hash alike, in
        // step with equals.
        return 31 * this.bicycleStop.hashCode() + (this.type?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "BicycleStopLegLocation(bicycleStop=" + this.bicycleStop + ", type=" + this.type + ")"
    }
}
