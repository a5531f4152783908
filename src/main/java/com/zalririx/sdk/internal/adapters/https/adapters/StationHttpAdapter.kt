/*
 * Exposes station lookups over HTTP through the GeoSearchAdapter contract. The constructor builds
 * a StationApi proxy from the authorized Retrofit instance once. Each override calls one suspend
 * endpoint inside wrapRequest, which yields a NetworkResult.ApiResult. Location and beacon
 * identity travel as HTTP headers, while the community flag goes as a query parameter.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.internal.adapters.https.model.NetworkResult
import com.zalririx.sdk.internal.domains.StationLookupConfiguration
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

internal class StationHttpAdapter(authorized: Retrofit) : GeoSearchAdapter {
    private val api = authorized.create(StationApi::class.java)

    /**
     * Coordinate index 0 is sent as the Longitude header and index 1 as Latitude, matching
     * GeoJSON's longitude-first order, so swapping them would query the wrong place.
     */
    override suspend fun searchNearby(
        point: GeoJsonPoint,
        additionalCommunityFlag: AdditionalCommunityFlag,
    ): NetworkResult.ApiResult<List<Station>> = wrapRequest(
        request = {
            api.fetchNearbyStations(
                point.coordinates()[0],
                point.coordinates()[1],
                additionalCommunityFlag.getUserHasAdditionalCommunity()
            )
        }
    )

    /**
     * The endpoint takes no arguments, so it is passed as a function reference instead of a
     * lambda.
     */
    override suspend fun loadGeoConfig(): NetworkResult.ApiResult<StationLookupConfiguration> {
        return wrapRequest(
            api::fetchLookupConfiguration
        )
    }

    override suspend fun searchByArea(
        uuid: String,
        major: Int,
        minor: Int,
        additionalCommunityFlag: AdditionalCommunityFlag,
    ): NetworkResult.ApiResult<List<Station>> {
        return wrapRequest(
            request = {
                api.fetchStationsByBeacon(uuid, major, minor, additionalCommunityFlag.getUserHasAdditionalCommunity())
            }
        )
    }

    interface StationApi {
        @GET("v3/stations/nearby")
        suspend fun fetchNearbyStations(
            @Header("Longitude") longitude: Double,
            @Header("Latitude") latitude: Double,
            @Query("userWithCommunities") userWithCommunities: Boolean?,
        ): Response<List<Station>>

        @GET("v1/users/me/stationLookupConfiguration")
        suspend fun fetchLookupConfiguration(): Response<StationLookupConfiguration?>

        /**
         * Beacon uuid, major and minor are sent as headers, not query parameters.
         */
        @GET("v3/stations/beacon")
        suspend fun fetchStationsByBeacon(
            @Header("uuid") uuid: String,
            @Header("major") major: Int,
            @Header("minor") minor: Int,
            @Query("userWithCommunities") userWithCommunities: Boolean?,
        ): Response<List<Station>>
    }
}
