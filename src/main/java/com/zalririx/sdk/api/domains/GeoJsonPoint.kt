package com.zalririx.sdk.api.domains

import com.zalririx.sdk.internal.domains.GeoJsonPointRest

/**
 * A GeoJSON point: coordinates in longitude, latitude order.
 */
interface GeoJsonPoint {
    fun coordinates(): DoubleArray

    companion object {
        @JvmStatic
        fun create(longitude: Double, latitude: Double): GeoJsonPoint =
            GeoJsonPointRest(doubleArrayOf(longitude, latitude))
    }
}
