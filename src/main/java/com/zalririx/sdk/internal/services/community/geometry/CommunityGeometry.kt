/*
 * Tests whether a geographic point lies in an area made of one outer polygon and zero or more hole
 * polygons. The area comes from the first feature of a feature collection: its first ring becomes
 * the outer boundary and any further rings become holes. A point counts as inside only if the
 * outer polygon contains it and no hole does.
 */
package com.zalririx.sdk.internal.services.community.geometry

import com.zalririx.sdk.internal.domains.Coordinates
import com.zalririx.sdk.internal.domains.FeatureCollection
import util.HeadAndTail

data class CommunityGeometry(
    private val polygons: HeadAndTail<GeoPolygon>
) {

    /**
     * Longitude becomes x and latitude y, the same order used when building polygons from
     * coordinates.
     */
    private fun GeoPoint.toPoint() = Point2D(longitude.angle, latitude.angle)

    // Inside the outer ring (head) and not inside any of the holes (tail)
    fun contains(geoPoint: GeoPoint): Boolean {
        val point = geoPoint.toPoint()
        return if (polygons.head.contains(point))
            !polygons.tail.any { it.contains(point) }
        else false
    }

    override fun toString(): String = "Area(polygons=$polygons)"

    companion object {

        /**
         * Returns null when the collection has no features, the geometry has no rings, or building
         * throws, for example on a ring with fewer than three points.
         */
        fun fromFeatureCollection(featureCollection: FeatureCollection): CommunityGeometry? {
            return try {
                val polygons = featureCollection.features.firstOrNull()?.geometry
                    ?.ringList
                    ?.map {it.toGeoPolygon()}
                    ?.takeIf { it.isNotEmpty() }
                    ?: return null
                val head = polygons[0]
                val tail = polygons.drop(1)
                CommunityGeometry(HeadAndTail(tail, head))
            } catch (e: Exception) {
                null
            }
        }

        private fun List<Coordinates>.toGeoPolygon(): GeoPolygon =
            fold(GeoPolygon.newBuilder()) { current: GeoPolygon.Builder, coordinates: Coordinates ->
                current.addPoint(coordinates.toPoint())
            }.build()

        private fun Coordinates.toPoint() = Point2D(longitude, latitude)

    }
}
