/*
 * Rebuilds a stored itinerary entity as an Itinerary2 by resolving each leg's ids against a GTFS
 * data collection and decoding the raw server bytes. convertItinerary dispatches each leg variant
 * to a matching leg model, using companion helpers that turn stop, bicycle-stop and line ids into
 * loaded entities and throw MissingEntityException when an id is absent. Taxi providers are looked
 * up in a separate map and may come back null. Once every leg is built, the Thrift binary payload
 * is read into an MVTripPlanItinerary, passed through the itinerary bridge, and combined with the
 * id, metadata and converted legs.
 */
package com.cytadex.data.tripplan.itinerary.utils

import com.cytadex.commons.geo.Polylon
import com.cytadex.data.gtfs.collection.GtfsDataCollection
import com.cytadex.data.gtfs.utils.MissingEntityException
import com.cytadex.data.tripplan.itinerary.ItineraryConverter
import com.cytadex.data.tripplan.model.ItineraryId
import com.cytadex.data.tripplan.model.leg.BicycleStopLegLocation
import com.cytadex.data.tripplan.model.leg.CoordinatesLegLocation
import com.cytadex.data.tripplan.model.leg.LegLocation
import com.cytadex.data.tripplan.model.leg.StopLegLocation
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItinerary
import itinerary.RawItineraryEntity
import app.itinerary.ItineraryEntity
import itinerary2.Itinerary2
import java.io.ByteArrayInputStream
import java.io.IOException
import kotlin.reflect.full.createInstance
import trip.legs.BicycleLegEntity
import trip.legs.BicycleRentalLegEntity
import trip.legs.BicycleStopLegLocationEntity
import trip.legs.CarLegEntity
import trip.legs.CarpoolLeg2 as CarpoolLegEntity
import trip.legs.CoordinatesLegLocation as CoordinatesLegLocationEntity
import trip.legs.DocklessLeg as DocklessLegEntity
import trip.legs.LegEndpoint
import trip.legs.LegRouteEntity
import trip.legs.MultiTransitLinesLegEntity
import trip.legs.PathwayWalkLegEntity
import trip.legs.StopLegLocationEntity
import trip.legs.TaxiLegEntity
import trip.legs.TransitLineLegEntity
import trip.legs.WaitToMultiTransitLinesLegEntity
import trip.legs.WaitToTaxiLegEntity
import trip.legs.WaitToTransitLineLegEntity
import trip.legs.WalkLegEntity
import app.tripplan.legs.BicycleLeg2
import app.tripplan.legs.BicycleRentalLeg2
import app.tripplan.legs.CarLeg2
import app.tripplan.legs.CarpoolLeg2
import app.tripplan.legs.DocklessLeg
import app.tripplan.legs.LegRoute
import app.tripplan.legs.MultiTransitLinesLeg2
import app.tripplan.legs.PathwayWalkLeg2
import app.tripplan.legs.StopPathwayLegLocation
import app.tripplan.legs.TaxiLeg2
import app.tripplan.legs.TransitLineLeg2
import app.tripplan.legs.WaitToMultiTransitLinesLeg2
import app.tripplan.legs.WaitToTaxiLeg2
import app.tripplan.legs.WaitToTransitLineLeg2
import app.tripplan.legs.WalkLeg2
import org.apache.thrift.transport.TIOStreamTransport

/**
 * The only state is the bridge used for the server payload; all leg conversion lives in companion
 * functions that read nothing but their arguments.
 */
class ItineraryEntityConverter(
    private val itineraryBridge: ItineraryConverter,
) {
    /**
     * Legs are converted before the raw bytes are parsed, so a missing stop or line fails with
     * MissingEntityException before any IOException from decoding can occur.
     */
    suspend fun convertItinerary(
        itineraryEntity: ItineraryEntity,
        entitiesData: ItineraryEntitiesData,
        rawItinerary: RawItineraryEntity,
    ): Itinerary2 {
        // The id pairs the request id with the itinerary's own id, so equal itinerary ids from
        // different requests stay distinct.
        val id = ItineraryId(itineraryEntity.requestId, itineraryEntity.id)
        val metadata = itineraryEntity.metadata
        val entityCollection = entitiesData.gtfsDataCollection
        // The output list keeps the input leg order; a single unresolved id in any leg aborts the
        // whole conversion rather than dropping that leg.
        val legs = itineraryEntity.legs.map { leg ->
            when (leg) {
                is BicycleLegEntity -> {
                    val route = convertLeg(leg.route, entityCollection)
                    BicycleLeg2(route, leg.instructions)
                }

                is BicycleRentalLegEntity -> {
                    val route = convertLeg(leg.route, entityCollection)
                    // Stops are resolved in id order and duplicates are kept; an empty id list
                    // gives an empty list, and any unknown id throws.
                    val originNearbyBicycleStops = leg.originNearbyBicycleStopsIds.mapTo(ArrayList()) {
                        entityCollection.bicycleStops[it] ?: throw MissingEntityException("origin BicycleStop id:$it not found")
                    }
                    val destinationNearbyBicycleStops = leg.destinationNearbyBicycleStopsIds.mapTo(ArrayList()) {
                        entityCollection.bicycleStops[it] ?: throw MissingEntityException("destination BicycleStop id:$it not found")
                    }

                    BicycleRentalLeg2(
                        route,
                        originNearbyBicycleStops,
                        destinationNearbyBicycleStops,
                        leg.instructions,
                        leg.fenteTixIntegrationItem,
                    )
                }

                is CarLegEntity -> {
                    val route = convertLeg(leg.route, entityCollection)
                    CarLeg2(route, leg.fenteTixIntegrationItem, leg.fuelCost)
                }

                is CarpoolLegEntity -> {
                    // Carpool legs carry their endpoints directly instead of a full route.
                    val origin = convertLocation(leg.origin, entityCollection)
                    val destination = convertLocation(leg.destination, entityCollection)
                    CarpoolLeg2(
                        leg.timeInterval,
                        origin,
                        destination,
                        leg.isEstimatedTimes,
                        leg.provider,
                        leg.carpoolType,
                        leg.price,
                        leg.fullPrice,
                        leg.driverInfo,
                        leg.attributes,
                        leg.deepLink,
                        leg.installDeepLink,
                    )
                }

                is DocklessLegEntity -> {
                    val route = convertLeg(leg.route, entityCollection)
                    DocklessLeg(
                        route,
                        leg.instructions,
                        leg.vehicleInfo,
                        leg.deepLink,
                        leg.integrationItem,
                        leg.serviceId,
                    )
                }

                is MultiTransitLinesLegEntity -> {
                    val lineLegs = leg.lineLegs.mapTo(ArrayList()) { convertLineRide(it, entityCollection) }
                    // primaryLineLegIndex must lie in 0 until lineLegs.size; with three line legs,
                    // index 1 picks the second converted leg, the same instance held in the list,
                    // and an out-of-range index throws IndexOutOfBoundsException.
                    val primaryLeg = lineLegs[leg.primaryLineLegIndex]
                    MultiTransitLinesLeg2(primaryLeg, lineLegs)
                }

                is PathwayWalkLegEntity -> {
                    val originStop = entityCollection.transitStops[leg.originStopId] ?: throw MissingEntityException("stop id:${leg.originStopId} not found")
                    // An unknown pathway id yields null here instead of an exception, so the
                    // endpoint silently falls back to the stop below.
                    val originPathway = leg.originPathwayId?.let { pathwayId -> originStop.pathways.find { it.id == pathwayId } }
                    val destinationStop = entityCollection.transitStops[leg.destinationStopId] ?: throw MissingEntityException("stop id:${leg.destinationStopId} not found")
                    val destinationPathway =
                        leg.destinationPathwayId?.let { pathwayId -> destinationStop.pathways.find { it.id == pathwayId } }
                    // Prefer the pathway as endpoint, falling back to the stop itself.
                    val origin = originPathway?.let { StopPathwayLegLocation(it) } ?: StopLegLocation(originStop)
                    val destination = destinationPathway?.let { StopPathwayLegLocation(it) } ?: StopLegLocation(destinationStop)
                    // The entity carries no shape, so the drawn path is just the two endpoint
                    // locations joined directly.
                    val polylon = Polylon(
                        listOf(origin.location, destination.location),
                        -1f
                    )
                    // The route's endpoints are the pathway or stop locations chosen above, while
                    // the stops themselves are also passed separately to the leg.
                    val route = LegRoute(leg.timeInterval, origin, destination, polylon)
                    PathwayWalkLeg2(
                        route,
                        originStop,
                        originPathway,
                        destinationStop,
                        destinationPathway
                    )
                }

                is TaxiLegEntity -> {
                    val route = convertLeg(leg.route, entityCollection)
                    // A missing provider id is not an error: the map lookup gives null and
                    // TaxiLeg2 receives it as is.
                    val taxiProvider = entitiesData.taxiProviders[leg.providerId]
                    TaxiLeg2(route, taxiProvider, leg.price, leg.approximateOrderWaitingTime, leg.deepLinkParameters)
                }

                is TransitLineLegEntity -> convertLineRide(leg, entityCollection)

                is WaitToMultiTransitLinesLegEntity -> {
                    val waitToMultiListTRansitLegs = leg.waitLegs.mapTo(ArrayList()) { transferLeg -> convertTransferLeg(transferLeg, entityCollection) }
                    // The same index rule as for multi-line legs applies: primaryWaitLegIndex must
                    // address an element of the converted wait legs.
                    val primaryWaitLeg = waitToMultiListTRansitLegs[leg.primaryWaitLegIndex]
                    WaitToMultiTransitLinesLeg2(
                        primaryWaitLeg,
                        waitToMultiListTRansitLegs,
                        leg.customImage
                    )
                }

                is WaitToTaxiLegEntity -> {
                    // The wait location may be a stop, coordinates or bicycle stop, resolved like
                    // any route endpoint.
                    val location = convertLocation(leg.waitAtLocation, entityCollection)
                    val taxiProvider = entitiesData.taxiProviders[leg.providerId]
                    WaitToTaxiLeg2(leg.timeInterval, taxiProvider, location, leg.price, leg.approximateOrderWaitingTime, leg.deepLinkParameters)
                }

                is WaitToTransitLineLegEntity -> convertTransferLeg(leg, entityCollection)

                is WalkLegEntity -> {
                    val route = convertLeg(leg.route, entityCollection)
                    WalkLeg2(route, leg.instructions, leg.caloriesBurn)
                }
            }
        }

        // The raw server data is a Thrift-serialized MVTripPlanItinerary.
        val mvTripPlanItinerary = try {
            // The bytes must have been written with the binary protocol; a different protocol
            // would make read fail and end in the IOException below.
            val transport = TIOStreamTransport(ByteArrayInputStream(rawItinerary.serverRawData))
            val protocol = org.apache.thrift.protocol.TBinaryProtocol(transport)
            // createInstance needs a no-argument constructor; read then fills the empty object
            // from the stream.
            MVTripPlanItinerary::class.createInstance().apply { read(protocol) }
        } catch (e: Exception) {
            // Every exception, including a failed createInstance, becomes null and then the
            // IOException, so the original cause is not attached.
            null
        } ?: throw IOException("Unable to read mvTripPlanItinerary.")

        // The bridge works only from the decoded server model; the legs built above are not
        // derived from it.
        val itinerary = itineraryBridge.convertItinerary(mvTripPlanItinerary)
        return Itinerary2(id, metadata, legs, itinerary)
    }

    companion object {
        /**
         * Stop and bicycle-stop endpoints need a lookup and throw when the id is unknown, while
         * coordinate endpoints are copied field by field; every case carries the entity's type
         * through.
         */
        private fun convertLocation(location: LegEndpoint, collection: GtfsDataCollection): LegLocation = when (location) {
            is StopLegLocationEntity -> {
                val stopId = location.stopId
                val stop = collection.transitStops[stopId] ?: throw MissingEntityException("stop id:$stopId not found")
                StopLegLocation(stop, location.type)
            }

            is CoordinatesLegLocationEntity -> {
                CoordinatesLegLocation(
                    location.description,
                    location.location,
                    location.icon,
                    location.mapIcon,
                    location.type
                )
            }

            is BicycleStopLegLocationEntity -> {
                val stopId = location.bicycleStopId
                val stop = collection.bicycleStops[stopId] ?: throw MissingEntityException("bicycle stop id:$stopId not found")
                BicycleStopLegLocation(stop, location.type)
            }
        }

        /**
         * Unlike the pathway and transfer cases, the entity's own shape is reused unchanged as the
         * route geometry.
         */
        private fun convertLeg(route: LegRouteEntity, collection: GtfsDataCollection) = run {
            val origin = convertLocation(route.origin, collection)
            val destination = convertLocation(route.destination, collection)
            LegRoute(route.timeInterval, origin, destination, route.shape)
        }

        /**
         * Resolution runs route first, then line, then stops in stopIds order, so the first
         * unknown id met in that order decides which exception is thrown.
         */
        private fun convertLineRide(lineRide: TransitLineLegEntity, collection: GtfsDataCollection) = run {
            val route = convertLeg(lineRide.route, collection)
            val line = collection.transitLines[lineRide.lineId] ?: throw MissingEntityException("line id:${lineRide.lineId} not found")
            val intermediateStops = lineRide.stopIds.mapTo(ArrayList()) { stopId ->
                collection.transitStops[stopId] ?: throw MissingEntityException("stop id:$stopId not found")
            }
            TransitLineLeg2(route, line, intermediateStops, lineRide.fare, lineRide.tripId)
        }

        /**
         * The route runs from the wait-at stop to the drop-off stop with a straight two-point
         * path, and both locations are built without a type, unlike endpoints resolved through
         * convertLocation.
         */
        private fun convertTransferLeg(transferLeg: WaitToTransitLineLegEntity, collection: GtfsDataCollection): WaitToTransitLineLeg2 {
            val line = collection.transitLines[transferLeg.waitToLine] ?: throw MissingEntityException("line id:${transferLeg.waitToLine} not found")
            val waitAtStop = collection.transitStops[transferLeg.waitAtStop] ?: throw MissingEntityException("stop id:${transferLeg.waitAtStop} not found")
            val dropOffStop = collection.transitStops[transferLeg.dropOffStop] ?: throw MissingEntityException("stop id:${transferLeg.dropOffStop} not found")
            val origin = StopLegLocation(waitAtStop)
            val destination = StopLegLocation(dropOffStop)
            val polylon = Polylon(
                listOf(origin.location, destination.location),
                -1f
            )
            val route = LegRoute(transferLeg.timeInterval, origin, destination, polylon)
            // Both stops appear twice: once inside the route's locations and once as the leg's own
            // wait-at and drop-off fields.
            return WaitToTransitLineLeg2(
                route, line, waitAtStop, dropOffStop, transferLeg.departuresInfo, transferLeg.serviceAlert, transferLeg.waitOnVehicle
            )
        }
    }
}
