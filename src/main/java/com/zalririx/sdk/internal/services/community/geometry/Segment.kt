/*
 * Models a line segment by its endpoints and, unless it is vertical, by the slope and y-intercept
 * of its line, which GeoPolygon uses to intersect segments.
 */
package com.zalririx.sdk.internal.services.community.geometry

internal class Segment internal constructor(
    internal val start: Point2D,
    private val end: Point2D
) {
    internal val slope: Double
    internal val intercept: Double
    internal val isVertical: Boolean

    init {
        val dx = end.x - start.x
        val dy = end.y - start.y
        // With zero horizontal extent the slope is undefined, so slope and intercept are NaN and
        // callers must check isVertical first.
        if (dx == 0.0) {
            slope = Double.NaN
            intercept = Double.NaN
            isVertical = true
        } else {
            slope = dy / dx
            // For (1,1)-(3,5), the slope is 4/2 = 2 and the intercept is 1 - 2*1 = -1.
            intercept = start.y - slope * start.x
            isVertical = false
        }
    }

    override fun toString(): String {
        return "$start-$end"
    }

    fun isWithinBounds(point: Point2D): Boolean {
        val maxX = if (start.x > end.x) start.x else end.x
        val minX = if (start.x < end.x) start.x else end.x
        val maxY = if (start.y > end.y) start.y else end.y
        val minY = if (start.y < end.y) start.y else end.y
        return minX <= point.x && point.x <= maxX && minY <= point.y && point.y <= maxY
    }
}
