package app.model

import com.cytadex.commons.geo.LatLonE6
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/** Mean Earth radius in metres, as geodesicPolyline measures its distances. */
private const val EARTH_RADIUS = 6.371009E6

/** The initial bearing, in degrees from north, of the great circle from [from] to [to]. */
internal fun computeBearing(from: LatLonE6, to: LatLonE6): Double {
    val fromLat = Math.toRadians(from.latitude)
    val toLat = Math.toRadians(to.latitude)
    val dLon = Math.toRadians(to.longitude - from.longitude)
    val y = sin(dLon) * cos(toLat)
    val x = cos(fromLat) * sin(toLat) - sin(fromLat) * cos(toLat) * cos(dLon)
    return Math.toDegrees(atan2(y, x))
}

/** The point [distance] metres from [from] along the great circle that starts at [bearing] degrees. */
internal fun computeOffset(from: LatLonE6, distance: Double, bearing: Double): LatLonE6 {
    val angle = distance / EARTH_RADIUS
    val heading = Math.toRadians(bearing)
    val fromLat = Math.toRadians(from.latitude)
    val fromLon = Math.toRadians(from.longitude)
    val lat = asin(sin(fromLat) * cos(angle) + cos(fromLat) * sin(angle) * cos(heading))
    val lon = fromLon + atan2(sin(heading) * sin(angle) * cos(fromLat), cos(angle) - sin(fromLat) * sin(lat))
    return LatLonE6.fromDegrees(Math.toDegrees(lat), Math.toDegrees(lon))
}
