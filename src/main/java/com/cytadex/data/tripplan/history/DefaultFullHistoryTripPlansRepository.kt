/*
 * Rebuilds a saved trip-plan request into a full history plan whose itineraries are grouped by
 * section id. The saved plan, its itinerary entities and its raw entities are each looked up by
 * the same request id, and if any of them is missing the result is null. Itineraries with
 * short-lived legs are dropped, and the rest are paired with their raw entity by id, given their
 * loaded data, converted, and added to their section's list. An itinerary whose conversion throws
 * MissingEntityException is logged and skipped, and if no itinerary is left the result is null.
 */
package com.cytadex.data.tripplan.history

import androidx.collection.ArrayMap
import com.cytadex.data.gtfs.utils.MissingEntityException
import com.cytadex.data.tripplan.full.TripPlanItinerary
import com.cytadex.data.tripplan.itinerary.ItineraryEntitiesRepository
import com.cytadex.data.tripplan.itinerary.utils.ItineraryDataCollector as ItineraryEntitiesLoader
import com.cytadex.data.tripplan.itinerary.utils.ItineraryEntityConverter
import com.cytadex.data.tripplan.raw.RawItineraryEntitiesRepository
import log.Logger2
import trip.legs.CarpoolLeg2
import trip.legs.DocklessLeg
import trip.legs.TaxiLegEntity
import trip.legs.WaitToTaxiLegEntity
import java.util.LinkedList

class DefaultFullHistoryTripPlansRepository(
    private val historyTripPlansRepository: HistoryTripPlansRepository,
    private val itineraryEntitiesRepository: ItineraryEntitiesRepository,
    private val rawItineraryEntitiesRepository: RawItineraryEntitiesRepository,
    private val itineraryDataCollector: ItineraryEntitiesLoader,
    private val itineraryEntityConverter: ItineraryEntityConverter,
) : HistoryTripPlanLookup {

    /**
     * Itineraries containing a leg of these classes (offers that do not last: taxis, carpools,
     * dockless vehicles) are left out of a kept plan; the check compares exact runtime classes, so
     * subclasses of these types do not match.
     */
    private val legTypes = setOf(
        CarpoolLeg2::class,
        WaitToTaxiLegEntity::class,
        TaxiLegEntity::class,
        DocklessLeg::class,
    )

    /**
     * Returns null when no plan is saved under the id; otherwise returns what
     * toFullHistoryTripPlan builds, which can also be null.
     */
    override suspend fun loadHistoryTripPlan(requestId: String): FullHistoryTripPlan? {
        val historyTripPlan = historyTripPlansRepository.loadHistoryTripPlan(requestId) ?: return null
        val fullHistoryTripPlan = toFullHistoryTripPlan(historyTripPlan)
        return fullHistoryTripPlan
    }

    private suspend fun toFullHistoryTripPlan(historyTripPlan: HistoryTripPlan): FullHistoryTripPlan? {
        val itineraryEntities = itineraryEntitiesRepository
            .getItineraryEntities(historyTripPlan.requestId) ?: return null
        val rawItineraryEntities = rawItineraryEntitiesRepository
            .getRawItineraryEntities(historyTripPlan.requestId) ?: return null
        // If two raw entities share an id, associateBy keeps the last one.
        val rawEntitiesById = rawItineraryEntities.entities.associateBy { it.id }

        // The configured section count is only a capacity hint, because keys come from each
        // itinerary's own sectionId.
        val fullTripPlansPerSection =
            ArrayMap<String, MutableList<TripPlanItinerary>>(historyTripPlan.tripPlanConfig.sections.size)
        // Pairs each matching itinerary entity with its raw counterpart; entities without one are skipped
        val history = itineraryEntities.entities.asSequence()
            .filterNot { entity -> entity.legs.any { it::class in legTypes } }
            .mapNotNull { entity -> rawEntitiesById[entity.id]?.run { entity to this } }

        for ((itineraryEntity, rawItineraryEntity) in history) {
            val sectionName = itineraryEntity.metadata.sectionId
            // Runs once for each itinerary that passed the filter and found a raw match, before
            // conversion.
            val itineraryEntitiesData = itineraryDataCollector.loadItineraryEntitiesData(itineraryEntity)
            // Only MissingEntityException is caught; any other exception from the converter
            // propagates to the caller of loadHistoryTripPlan.
            val tripPlanItinerary = try {
                val itinerary = itineraryEntityConverter.convertItinerary(
                    itineraryEntity,
                    itineraryEntitiesData,
                    rawItineraryEntity,
                )
                TripPlanItinerary(itinerary)
            } catch (e: MissingEntityException) {
                Logger2.warn(
                    TAG,
                    e,
                    "Failed to resolve history: id=${historyTripPlan.requestId}, itineraryEntityId=${itineraryEntity.id}"
                )
                null
            }
            if (tripPlanItinerary == null) continue
            // Each section's list keeps the entity order, so itineraries in sections A, B, A put
            // the first and third under A.
            fullTripPlansPerSection.getOrPut(sectionName) { LinkedList() }
                .add(tripPlanItinerary)
        }

        // Null also covers the case where every itinerary was filtered out, had no raw match or
        // failed to convert.
        if (fullTripPlansPerSection.isEmpty()) return null

        // resultsBySectionId holds only sections with at least one converted itinerary.
        return FullHistoryTripPlan(
            id = historyTripPlan.requestId,
            creationTime = historyTripPlan.creationTime,
            tripPlanParams = historyTripPlan.tripPlanParams,
            tripPlanConfig = historyTripPlan.tripPlanConfig,
            resultsBySectionId = fullTripPlansPerSection,
        )
    }

    companion object {
        private const val TAG = "DefaultFullHistoryTripPlansRepository"
    }
}
