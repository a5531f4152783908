/*
 * Builds a gently curved line between two points as an arc of a circle. It takes the haversine
 * distance d and the midpoint along the bearing. From there it offsets two candidate centres
 * perpendicular to the line and keeps the one whose arc sweeps the smaller angle. It then samples
 * 100 points on a circle around that centre and brackets them with the exact endpoints.
 */
package app.model

import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** Returns a slightly curved line between [p1] and [p2]. */
internal fun geodesicPolyline(p1: LatLonE6, p2: LatLonE6): Polylon {
    // Mean Earth radius in metres, so d comes out in metres.
    val r = 6.371009E6

    val p1Lat = Math.toRadians(p1.latitude)
    val p1Lon = Math.toRadians(p1.longitude)
    val p2Lat = Math.toRadians(p2.latitude)
    val p2Lon = Math.toRadians(p2.longitude)

    // Haversine distance between the two points.
    val sinHalfLat = sin((p1Lat - p2Lat) * 0.5)
    val sinHalfLon = sin((p1Lon - p2Lon) * 0.5)
    val d = asin(sqrt(sinHalfLat * sinHalfLat + cos(p1Lat) * (sinHalfLon * sinHalfLon) * cos(p2Lat))) * 2.0 * r
    val bearing = computeBearing(p1, p2)
    val middle = computeOffset(p1, 0.5 * d, bearing)

    val mRange = 2 * 0.5
    // With mRange 1.0 the centre lies 0.375d from the midpoint. The radius 0.625d equals
    // sqrt(0.375² + 0.5²)·d, so the arc passes through both endpoints.
    val start = computeOffset(middle, (1 - 0.25) * d * 0.5 / mRange, bearing + 90.0)
    val end = computeOffset(middle, (1 - 0.25) * d * 0.5 / mRange, bearing - 90.0)
    val steps = 100

    // Use the center whose arc sweeps the smaller angle.
    val startWithSmallerAngle = if (abs((computeBearing(start, p2) - computeBearing(start, p1)) / steps) <= abs((computeBearing(end, p2) - computeBearing(end, p1)) / steps)) {
        start
    } else {
        end
    }

    val intersectionAngle = computeBearing(startWithSmallerAngle, p2) - computeBearing(startWithSmallerAngle, p1)
    val stepAngle = intersectionAngle / steps
    val bearing2 = computeBearing(startWithSmallerAngle, p1)

    val points = (0 until steps).mapTo(ArrayList<LatLonE6>(steps + 2)) { step ->
        val stepBearing = bearing2 + step * stepAngle
        // Every sample lies at radius 0.625d from the chosen centre, stepping the bearing from p1
        // toward p2.
        computeOffset(startWithSmallerAngle, (1 + 0.25) * d * 0.5 / mRange, stepBearing)
    }
    // The exact endpoints are added so the line starts and ends on the inputs; the capacity steps
    // + 2 leaves room for them.
    points.add(0, p1)
    points.add(p2)

    return Polylon(points, true)
}
