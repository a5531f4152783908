package com.zalririx.sdk.internal.services.community.geometry

import com.zalririx.sdk.api.domains.GeoJsonPoint

object GeoJsonConverter {

    @JvmStatic
    fun toGeoPoint(geoJson: GeoJsonPoint): GeoPoint {
        // GeoJSON positions put longitude first, then latitude; out-of-range values throw from
        // Longitude or Latitude.
        val longitude = geoJson.coordinates()[0]
        val latitude = geoJson.coordinates()[1]
        return GeoPoint(Longitude(longitude), Latitude(latitude))
    }
}

/** The geometry point of this GeoJSON position, as [GeoJsonConverter] reads it. */
internal fun GeoJsonPoint.toGeometry(): GeoPoint = GeoJsonConverter.toGeoPoint(this)
