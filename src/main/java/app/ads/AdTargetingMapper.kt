/*
 * Converts the app's AdTargeting into the protocol's MVAdTargeting, turning the user location into
 * an MVGpsLocation and the target location into an MVLatLon. Each optional GPS field is copied
 * only when the source Location reports having it, and each copy is paired with its mark…Set call,
 * so the two must stay together when fields are added.
 */
package app.ads

import com.cytadex.ads.AdTargeting
import com.cytadex.commons.geo.LatLonE6
import com.telmezo.cytadex.protocol.common.MVGpsLocation
import com.telmezo.cytadex.protocol.common.MVLatLon
import com.telmezo.cytadex.protocol.directsales.MVAdTargeting

object AdTargetingMapper {
    @JvmStatic
    fun toProtocolTargeting(adTargeting: AdTargeting): MVAdTargeting {
        return MVAdTargeting().apply {
            adTargeting.userLocation?.let { userLoc ->
                val latLon = LatLonE6.fromLocation(userLoc)
                val location: MVGpsLocation?
                if (latLon == null) {
                    location = null
                } else {
                    location = MVGpsLocation(MVLatLon(latLon.latitudeE6, latLon.longitudeE6))
                    location.timestamp = userLoc.time
                    // Within this branch the timestamp is copied and marked unconditionally,
                    // unlike the four optional fields below.
                    location.markTimestampSet()
                    if (userLoc.hasAccuracy()) {
                        location.accuracy = userLoc.accuracy.toDouble()
                        location.markAccuracySet()
                    }
                    if (userLoc.hasBearing()) {
                        location.bearing = userLoc.bearing.toDouble()
                        location.markBearingSet()
                    }
                    if (userLoc.hasSpeed()) {
                        location.speed = userLoc.speed.toDouble()
                        location.markSpeedSet()
                    }
                    if (userLoc.hasAltitude()) {
                        location.altitude = userLoc.altitude
                        location.markAltitudeSet()
                    }
                }
                userLocation = location
            }
            adTargeting.targetLocation?.let {
                // The target's E6 coordinates are passed through unchanged, with no conversion or
                // rounding.
                targetLocation = MVLatLon(it.latitudeE6, it.longitudeE6)
            }
        }
    }
}
