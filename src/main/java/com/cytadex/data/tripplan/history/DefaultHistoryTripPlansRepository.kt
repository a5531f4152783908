package com.cytadex.data.tripplan.history

import com.cytadex.data.geo.GeocodingRepository
import com.cytadex.data.tripplan.history.local.DefaultHistoryTripPlansLocalDataSource as HistoryTripPlansLocalDataSource
import com.cytadex.data.tripplan.model.TripPlanLocation
import com.cytadex.data.tripplan.model.TripPlanParams as TripPlanParams2
import com.cytadex.data.tripplan.model.TripPlanRoute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Stores trip plan history through the local data source, filling in missing location descriptions
 * on save.
 */
internal class DefaultHistoryTripPlansRepository(
    private val localDataSource: HistoryTripPlansLocalDataSource,
    private val geocodingRepository: GeocodingRepository
) : HistoryTripPlansRepository {

    override suspend fun loadHistoryTripPlan(requestId: String): HistoryTripPlan? {
        return localDataSource.getHistoryTripPlan(requestId)
    }

    /**
     * Reverse geocoding runs before saving, so the stored plan holds resolved locations where a
     * lookup succeeded.
     */
    override suspend fun setHistoryTripPlan(tripPlan: HistoryTripPlan) {
        val geocodedTripPlan = performReverseGeocodingIfNeeded(tripPlan)
        localDataSource.setHistoryTripPlan(geocodedTripPlan)
    }

    /**
     * Emits every stored plan keyed by request id.
     */
    override fun getHistoryTripPlansFlow(): Flow<Map<String, HistoryTripPlan>> {
        return localDataSource.getHistoryTripPlans().map { plans -> plans.associateBy { it.requestId } }
    }

    override suspend fun removeHistoryTripPlan(requestId: String) {
        localDataSource.removeHistoryTripPlan(id = requestId)
    }

    /**
     * Enriches origin and destination with text descriptions using reverse geocoding if they don't already have them.
     *
     * Returns the original plan unchanged when neither location could be enriched.
     */
    private suspend fun performReverseGeocodingIfNeeded(historyTripPlan: HistoryTripPlan): HistoryTripPlan {
        val tripPlanParams = historyTripPlan.tripPlanParams
        val route = tripPlanParams.route

        // Origin and destination are geocoded one after the other, not in parallel.
        val enrichedOrigin = reverseGeocodeLocation(route.origin)
        val enrichedDestination = reverseGeocodeLocation(route.destination)

        // Null means either that the location already had a description or that the lookup failed,
        // and both cases keep the original location.
        if (enrichedOrigin == null && enrichedDestination == null) {
            // If neither location was enriched, return the original plan
            return historyTripPlan
        }

        // Create enriched route with updated locations
        val enrichedRoute = TripPlanRoute(
            origin = enrichedOrigin ?: route.origin,
            destination = enrichedDestination ?: route.destination,
            intermediateRoute = route.intermediateRoute
        )

        // All other parameters are copied unchanged; only the route differs from the stored
        // request.
        val enrichedParams = TripPlanParams2(
            metroId = tripPlanParams.metroId,
            route = enrichedRoute,
            initiator = tripPlanParams.initiator,
            time = tripPlanParams.time,
            routeType = tripPlanParams.routeType,
            transportTypes = tripPlanParams.transportTypes,
            isSlowWalking = tripPlanParams.isSlowWalking,
            maxWalkingMinutes = tripPlanParams.maxWalkingMinutes,
            isAccessible = tripPlanParams.isAccessible,
            preferredRoutes = tripPlanParams.preferredRoutes,
            skipTaxiSearch = tripPlanParams.skipTaxiSearch
        )

        return HistoryTripPlan(
            requestId = historyTripPlan.requestId,
            creationTime = historyTripPlan.creationTime,
            tripPlanParams = enrichedParams,
            tripPlanConfig = historyTripPlan.tripPlanConfig
        )
    }

    /**
     * Performs reverse geocoding on a single TripPlanLocation if it doesn't have a text description.
     * Only attempts reverse geocoding if:
     * - Description is null or empty
     *
     * @return Enriched TripPlanLocation with description, or null if reverse geocoding failed/timed out
     */
    private suspend fun reverseGeocodeLocation(location: TripPlanLocation): TripPlanLocation? {
        // Only perform reverse geocoding if description is missing
        if (!location.description.isNullOrEmpty()) {
            return null // No enrichment needed
        }

        // Any exception from the geocoder becomes null here, so a failed lookup never stops the
        // plan from being saved; it is simply stored without a description.
        return runCatching {
            // A lookup slower than the timeout also yields null, so saving waits at most about
            // 3000 ms per location, 6000 ms for origin and destination together.
            withTimeoutOrNull(REVERSE_GEOCODE_TIMEOUT_MILLIS) {
                val coordinates = location.coordinates
                geocodingRepository.getReverseGeocodingResult(coordinates)
            }
        }.map { geocodingResponse ->
            geocodingResponse?.bestAddress?.let { address ->
                TripPlanLocation(
                    coordinates = location.coordinates,
                    locationSourceType = location.locationSourceType,
                    locationType = location.locationType,
                    id = location.id,
                    description = address.address
                )
            }
        }.getOrNull()
    }

    companion object {
        /**
         * Time limit for a single reverse geocoding call.
         */
        private const val REVERSE_GEOCODE_TIMEOUT_MILLIS = 3000L // 3 seconds timeout
    }
}
