/*
 * Gathers the GTFS data and taxi provider configurations that an itinerary's legs refer to.
 * loadItineraryEntitiesData first passes only the transit line legs through the companion helpers.
 * These helpers feed route endpoint stops, bicycle stops, line ids and intermediate stop ids into
 * one GtfsDataCollectionIdsBuilder, and the collection is then fetched in a single repository
 * call. Taxi ids are read separately from every leg and resolved against their metro's taxi
 * configuration. Both results are returned together in ItineraryEntitiesData.
 */
package com.cytadex.data.tripplan.itinerary.utils

import com.cytadex.data.gtfs.collection.GtfsDataCollectionIds
import com.cytadex.data.gtfs.collection.GtfsDataCollectionIdsBuilder
import com.cytadex.data.gtfs.collection.GtfsDataCollectionRepository
import com.cytadex.data.taxiconfig.TaxiConfigSource
import app.itinerary.ItineraryEntity
import trip.legs.BicycleStopLegLocationEntity
import trip.legs.CoordinatesLegLocation
import trip.legs.ItineraryLeg
import trip.legs.getTaxiId
import trip.legs.LegEndpoint
import trip.legs.LegRouteEntity
import trip.legs.StopLegLocationEntity
import trip.legs.TransitLineLegEntity

class ItineraryDataCollector(private val gtfsDataCollectionRepository: GtfsDataCollectionRepository, private val taxiConfigurationRepository: TaxiConfigSource) {

    /**
     * Load the taxi and the other itinerary entities if existed.
     */
    suspend fun loadItineraryEntitiesData(itinerary: ItineraryEntity): ItineraryEntitiesData {
        val gtfsDataCollection = gtfsDataCollectionRepository.getGtfsDataCollection(itinerary.collectGtfsDataCollectionIds())

        // The sequence is lazy, and mapNotNull drops every leg that has no taxi id.
        val taxiEntityIds = itinerary.legs.asSequence().mapNotNull(ItineraryLeg::getTaxiId)
        // loadConfig runs once for each taxi leg, so two legs in the same metro load that
        // configuration twice. A provider missing from the configuration maps to null instead of
        // failing, and a repeated taxi id keeps a single map entry.
        val taxiProviders = taxiEntityIds.associateWith { id -> taxiConfigurationRepository.loadConfig(id.metroId).providers[id.id] }
        return ItineraryEntitiesData(gtfsDataCollection = gtfsDataCollection, taxiProviders = taxiProviders.toMap())
    }

    private companion object {

        /**
         * Extract the entities id form the itinerary and create an [GtfsDataCollectionIds].
         */
        fun ItineraryEntity.collectGtfsDataCollectionIds(): GtfsDataCollectionIds = GtfsDataCollectionIdsBuilder().apply {
            // Only transit line legs contribute ids, so other leg kinds add nothing to the GTFS
            // request.
            legs.filterIsInstance<TransitLineLegEntity>().forEach { collectItinerary(it, this) }
        }.build()

        /**
         * Collect the entity id to [GtfsDataCollectionIdsBuilder]; coordinates carry no entity id.
         */
        fun collectEntity(routeEndpoint: LegEndpoint, collector: GtfsDataCollectionIdsBuilder) {
            when (routeEndpoint) {
                is StopLegLocationEntity -> collector.addTransitStopId(routeEndpoint.stopId)
                is BicycleStopLegLocationEntity -> collector.addBicycleStopId(routeEndpoint.bicycleStopId)
                is CoordinatesLegLocation -> Unit
            }
        }

        /**
         * Extract the entities id form the route and add them to [GtfsDataCollectionIdsBuilder]
         */
        fun collectEntityPair(legRouteEntity: LegRouteEntity, collectorResult: GtfsDataCollectionIdsBuilder) {
            collectEntity(legRouteEntity.origin, collectorResult)
            collectEntity(legRouteEntity.destination, collectorResult)
        }

        /**
         * Extract the entities id form the transit line and add them to [GtfsDataCollectionIdsBuilder]
         */
        fun collectItinerary(transitLineLegEntity: TransitLineLegEntity, collectorResult: GtfsDataCollectionIdsBuilder) {
            collectEntityPair(transitLineLegEntity.route, collectorResult)
            collectorResult.addTransitLineId(transitLineLegEntity.lineId)
            // An endpoint stop that also appears in stopIds reaches addTransitStopId twice.
            transitLineLegEntity.stopIds.forEach(collectorResult::addTransitStopId)
        }
    }
}
