package com.zalririx.sdk.internal.services.community.geometry

/**
 * A point in the plane of a community's area: x is the longitude, y the latitude, in degrees.
 */
internal data class Point2D(val x: Double, val y: Double)
