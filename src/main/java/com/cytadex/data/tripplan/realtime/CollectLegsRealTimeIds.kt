/*
 * Gathers the ids that need real-time lookups for a batch of itineraries, keeping only legs near
 * enough in time. A transit leg is kept when its start, in whole minutes from now, falls inside a
 * range read from configuration for its metro. getRange memoizes these ranges in a map that lasts
 * for one invoke call. A bicycle rental leg is kept unless it ended more than 15 minutes ago, and
 * it adds its rental and nearby stop ids. Ids go into sets, so repeats across itineraries
 * collapse.
 */
package com.cytadex.data.tripplan.realtime

import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.data.arrivals.line.TransitWelviRioId
import com.cytadex.data.configuration.ConfigurationRepository
import app.tripplan.legs.BicycleRentalLeg2
import app.tripplan.legs.Leg2
import app.tripplan.legs.MultiTransitLinesLeg2
import app.tripplan.legs.TransitLineLeg2
import itinerary2.Itinerary2
import trip.plan.settings.TripPlanSettings

class CollectLegsRealTimeIds(
    private val configurationRepository: ConfigurationRepository,
) {
    /**
     * Returns the cached range for metroId, or fetches it once and stores it so later legs of the
     * same metro reuse it.
     */
    private suspend fun MutableMap<String, LongRange>.getRange(metroId: String): LongRange {
        val existingValue = this[metroId]
        if (existingValue != null) {
            return existingValue
        }

        val range = configurationRepository.fetch(
            metroId = metroId,
            key = TripPlanSettings.realTimeRange
        )
        this[metroId] = range
        return range
    }

    suspend operator fun invoke(itineraries: Collection<Itinerary2>): RealTimeIdsCollection {
        // Returns before the first configuration fetch when there are no itineraries.
        if (itineraries.isEmpty()) {
            return RealTimeIdsCollection(
                itineraries = itineraries,
                transitLineLegsToIds = emptySet(),
                bicycleRentalLegsToIds = emptySet()
            )
        }

        val transitLineLegsToIds = mutableSetOf<TransitWelviRioId>()
        val bicycleRentalLegsToIds = mutableSetOf<MetroEntityId>()

        val cache = mutableMapOf<String, LongRange>()
        // The itineraries' legs are checked one by one; a group leg handles its inner legs itself.
        for (leg in itineraries.asSequence().flatMap { it.legs }) {
            when (leg) {
                is TransitLineLeg2 -> {
                    val range = cache.getRange(leg.line.metroId)
                    // Whole minutes truncate toward zero, so a start 90 seconds away counts as 1.
                    val minutesFromNow = timeFromNow(instant = leg.timeInterval.start).inWholeMinutes
                    // LongRange membership is inclusive at both ends: with a range of 0..60, a leg
                    // starting in 60 minutes is kept and one starting in 61 is not.
                    if (minutesFromNow in range) {
                        transitLineLegsToIds += leg.toArrivalsLine()
                    }
                }
                is MultiTransitLinesLeg2 -> {
                    // One range check on the primary line's metro and the group's start time
                    // decides for all of its inner line legs at once.
                    val range = cache.getRange(leg.primaryLine.line.metroId)
                    val minutesFromNow = timeFromNow(instant = leg.timeInterval.start).inWholeMinutes
                    if (minutesFromNow in range) {
                        leg.lineLegs.forEach { transitLineLegsToIds += it.toArrivalsLine() }
                    }
                }
                is BicycleRentalLeg2 -> {
                    // Uses the leg end, so a rental that ended 10 minutes ago (-10) is kept and
                    // one that ended 20 minutes ago (-20) is not.
                    val minutesFromArrival = timeFromNow(instant = leg.timeInterval.end).inWholeMinutes
                    // Rentals that ended more than 15 minutes ago are skipped
                    if (minutesFromArrival >= -15) {
                        leg.startRentalInfo?.let { bicycleRentalLegsToIds += MetroEntityId(metroId = it.metroId, id = it.id) }
                        leg.originNearbyBicycleStops.forEach { bicycleRentalLegsToIds += MetroEntityId(metroId = it.metroId, id = it.id) }
                        leg.endRentalInfo?.let { bicycleRentalLegsToIds += MetroEntityId(metroId = it.metroId, id = it.id) }
                        leg.destinationNearbyBicycleStops.forEach { bicycleRentalLegsToIds += MetroEntityId(metroId = it.metroId, id = it.id) }
                    }
                }
                else -> { /* NOP */ }
            }
        }

        return RealTimeIdsCollection(
            itineraries = itineraries,
            transitLineLegsToIds = transitLineLegsToIds,
            bicycleRentalLegsToIds = bicycleRentalLegsToIds
        )
    }
}
