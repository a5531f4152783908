package com.cytadex.data.tripplan.history

import com.cytadex.data.geo.GeocodingRepository
import com.cytadex.data.tripplan.model.TripPlanLocation
import com.cytadex.data.tripplan.model.HistoryTripPlan
import kotlinx.coroutines.coroutineScope

internal class DefaultHistoryTripPlansRepository(
    private val localDataSource: HistoryTripPlansLocalDataSource,
    private val geocodingRepository: GeocodingRepository
) : HistoryTripPlansRepository {

    /**
     * Reverse geocoding runs before saving, so the stored plan holds resolved locations where a
     * lookup succeeded.
     */
    override suspend fun setHistoryTripPlan(tripPlan: HistoryTripPlan) {
        val geocodedTripPlan = performReverseGeocodingIfNeeded(tripPlan)
        localDataSource.setHistoryTripPlan(geocodedTripPlan)
    }

    /**
     * perform reverse geocoding by coordinates if needed for origin and destination
     */
    private suspend fun performReverseGeocodingIfNeeded(tripPlan: HistoryTripPlan): HistoryTripPlan {
        val origin: TripPlanLocation = performReverseGeocodingIfNeeded(tripPlan.origin)
        val destination: TripPlanLocation = performReverseGeocodingIfNeeded(tripPlan.destination)
        // The original plan is returned unchanged when neither location was replaced, avoiding a
        // rebuild through HistoryTripPlan.from.
        if (tripPlan.origin == origin && tripPlan.destination == destination) return tripPlan
        else {
            return HistoryTripPlan.from(origin = origin, destination = destination)
        }
    }

    /**
     * perform reverse geocoding by coordinates if needed for target location
     */
    private suspend fun performReverseGeocodingIfNeeded(location: TripPlanLocation): TripPlanLocation {
        if (!location.needsReverseGeocoding) return location
        else {
            // A failed lookup is caught and turned into null, so geocoding errors never block
            // saving history; the unresolved location is kept instead.
            val reverseGeocodingResult = location.runCatching {
                coroutineScope { geocodingRepository.getReverseGeocodingResult(coordinates) }
            }.getOrNull()
            return reverseGeocodingResult?.toTripPlanLocation() ?: location
        }
    }
}
