package com.cytadex.data.geo

import com.cytadex.commons.geo.LatLonE6
import geocoding.GeocodingResult as GeocodingResponse

/**
 * Responsible for getting geocoding results.
 */
interface GeocodingRepository {
    /**
     * Resolve the geocoding result for the given address in the given metroId.
     */
    suspend fun getForwardGeocodingResult(metroId: String, addressName: String): GeocodingResponse

    /**
     * Resolve the reverse geocoding result for the given coordinates.
     */
    suspend fun getReverseGeocodingResult(coordinates: LatLonE6): GeocodingResponse
}
