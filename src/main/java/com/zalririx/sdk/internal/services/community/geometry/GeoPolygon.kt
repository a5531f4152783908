/*
 * Represents a closed polygon as its edge segments plus an axis-aligned bounding box, and answers
 * point containment by ray casting. The Builder takes points in order, adds an edge between each
 * consecutive pair and grows the box; build then closes the ring from the last point back to the
 * first. contains rejects points outside the box, then draws a segment from just left of the box's
 * lower-left corner to the point and counts how many edges it crosses.
 */
package com.zalririx.sdk.internal.services.community.geometry

class GeoPolygon private constructor(private val edges: MutableList<Segment>, private val boundingBox: BoundingBox) {

    class Builder internal constructor() {
        private var needsReset = false
        private var points: MutableList<Point2D> = ArrayList()
        private val edges: MutableList<Segment> = ArrayList()
        private lateinit var _boundingBox: BoundingBox
        private var first = true

        /**
         * The first point sets all four bounds to itself, and later points only widen them. The
         * else-if is enough because once min <= max, a value cannot be both above the max and
         * below the min.
         */
        private fun extendBoundingBox(point: Point2D) {
            if (first) {
                _boundingBox = BoundingBox().apply {
                    maxLongitude = point.x
                    minLongitude = point.x
                    maxLatitude = point.y
                    minLatitude = point.y
                }
                first = false
                return
            }

            if (point.x > _boundingBox.maxLongitude) {
                _boundingBox.maxLongitude = point.x
            } else if (point.x < _boundingBox.minLongitude) {
                _boundingBox.minLongitude = point.x
            }
            if (point.y > _boundingBox.maxLatitude) {
                _boundingBox.maxLatitude = point.y
            } else if (point.y < _boundingBox.minLatitude) {
                _boundingBox.minLatitude = point.y
            }
        }

        /**
         * Each point after the first adds an edge from its predecessor, so points A, B, C give
         * edges AB and BC before build adds CA.
         */
        internal fun addPoint(point: Point2D): Builder {
            if (needsReset) {
                points = ArrayList()
                needsReset = false
            }
            extendBoundingBox(point)
            points.add(point)
            if (points.size > 1) {
                edges.add(Segment(points[points.size - 2], point))
            }
            return this
        }

        @Throws(RuntimeException::class)
        private fun requireThreePoints() {
            if (points.size < 3) {
                throw RuntimeException("Polygon must have at least 3 points")
            }
        }

        fun build(): GeoPolygon {
            // Fewer than three points cannot enclose an area;
            // CommunityGeometry.fromFeatureCollection catches this exception and returns null.
            requireThreePoints()
            if (!needsReset) {
                // close the ring
                edges.add(Segment(points[points.size - 1], points[0]))
            }
            return GeoPolygon(edges, _boundingBox)
        }
    }

    class BoundingBox {
        /**
         * These start values are overwritten by the first added point.
         */
        var maxLongitude = Double.NEGATIVE_INFINITY
        var minLongitude = Double.NEGATIVE_INFINITY
        var maxLatitude = Double.NEGATIVE_INFINITY
        var minLatitude = Double.NEGATIVE_INFINITY
    }

    private val longitudeRange: Double
        get() = boundingBox.maxLongitude - boundingBox.minLongitude

    private fun createRay(point: Point2D): Segment {
        // The start is moved left by a ten-millionth of the box width so the ray begins outside
        // the polygon; for a width of 2.0 the offset is 2e-7.
        val distance = longitudeRange / 10_000_000
        val rayStart = Point2D(boundingBox.minLongitude - distance, boundingBox.minLatitude)
        return Segment(rayStart, point)
    }

    private fun isInBoundingBox(point: Point2D): Boolean {
        return !(point.x < boundingBox.minLongitude ||
                point.x > boundingBox.maxLongitude ||
                point.y < boundingBox.minLatitude ||
                point.y > boundingBox.maxLatitude)
    }

    // Ray casting: the point is inside when a ray from outside crosses an odd number of edges
    internal fun contains(point: Point2D): Boolean {
        if (!isInBoundingBox(point)) return false
        val ray = createRay(point)
        val count = edges.count { edge -> intersects(ray, edge) }
        return count % 2 != 0
    }

    private fun intersects(left: Segment, right: Segment): Boolean {
        val intersectionPoint: Point2D
        if (!left.isVertical && !right.isVertical) {
            // Parallel lines, including overlapping ones, are treated as not crossing.
            if (left.slope - right.slope == 0.0) {
                return false
            }
            // Solves m1*x + b1 = m2*x + b2. For example, (0,0)-(2,2) and (0,2)-(2,0) give x = (2 -
            // 0) / (1 + 1) = 1 and y = 1.
            val x = (right.intercept - left.intercept) / (left.slope - right.slope)
            intersectionPoint = Point2D(x, right.slope * x + right.intercept)
        } else if (left.isVertical && !right.isVertical) {
            intersectionPoint = Point2D(left.start.x, right.slope * left.start.x + right.intercept)
        } else if (!left.isVertical && right.isVertical) {
            intersectionPoint = Point2D(right.start.x, left.slope * right.start.x + left.intercept)
        } else {
            return false
        }
        // The crossing of the infinite lines counts only if it lies within both segments' extents,
        // endpoints included.
        return right.isWithinBounds(intersectionPoint) && left.isWithinBounds(intersectionPoint)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}
