/*
 * Suspending calls for station lookup, each returning an ApiResult: loading the lookup
 * configuration, searching by area, and searching near a GeoJSON point. Both searches take an
 * AdditionalCommunityFlag.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.internal.adapters.https.model.NetworkResult
import com.zalririx.sdk.internal.domains.StationLookupConfiguration

internal interface GeoSearchAdapter {
    suspend fun loadGeoConfig(): NetworkResult.ApiResult<StationLookupConfiguration>

    /**
     * Area search by a string plus two ints, with a flag for additional communities.
     */
    suspend fun searchByArea(str: String,
                             i: Int,
                             i2: Int,
                             additionalCommunityFlag: AdditionalCommunityFlag): NetworkResult.ApiResult<List<Station>>

    /**
     * Takes a single point instead of the area arguments. Returns the nearby stations as a
     * Success, or a Failure whose error the caller casts.
     */
    suspend fun searchNearby(geoJsonPoint: GeoJsonPoint,
                             additionalCommunityFlag: AdditionalCommunityFlag): NetworkResult.ApiResult<List<Station>>
}
