/*
 * Converts trip-planner protocol messages into the app's leg, location, fare, taxi and arrival
 * models, and maps a carpool provider back to its protocol source. The leg mappers build a
 * LegRouteEntity from toTimeSpan, toPolylon and either stop ids or toLocationDescriptor, and the
 * small enum mappers feed them values. Most optional protocol fields are read only after their
 * isSet flag is checked, so unset fields become null instead of protocol defaults. No state is
 * shared, and each call depends only on its receiver and arguments.
 */
package com.cytadex.data.tripplan.itinerary

import app.arrivals.convert.toArrival
import app.protocol.toExternalLink
import app.protocol.toLatLonE6
import app.protocol.toMoney
import com.cytadex.util.CurrencyAmount
import app.tripplan.legs.DeparturesInfo
import com.cytadex.commons.geo.Polylon
import com.cytadex.core.model.image.toPersistentImage
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.core.model.time.UtcTime
import com.cytadex.core.model.time.UtcTimeInterval
import com.cytadex.data.arrivals.model.Schedule2
import com.cytadex.data.tripplan.model.FenteTixIntegrationItem
import com.cytadex.data.tripplan.model.TurnInstruction
import com.cytadex.data.tripplan.model.leg.CarpoolProvider
import com.cytadex.data.tripplan.model.leg.LegLocation
import com.cytadex.data.tripplan.model.leg.TaxiPrice
import com.telmezo.cytadex.protocol.common.MVLocationDescriptor
import com.telmezo.cytadex.protocol.common.MVLocationType
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixIntegrationFlow
import com.telmezo.cytadex.protocol.taxi.MVTaxiPrice
import com.telmezo.cytadex.protocol.taxi.MVTaxiPriceType
import com.telmezo.cytadex.protocol.tripplanner.MVAbsoluteDirection
import com.telmezo.cytadex.protocol.tripplanner.MVCarPoolSource
import com.telmezo.cytadex.protocol.tripplanner.MVJourney
import com.telmezo.cytadex.protocol.tripplanner.MVLineLeg
import com.telmezo.cytadex.protocol.tripplanner.MVFenteTixIntegrationItem
import com.telmezo.cytadex.protocol.tripplanner.MVRelativeDirection
import com.telmezo.cytadex.protocol.tripplanner.MVTaxiLegCustomDeepLinkParameter
import com.telmezo.cytadex.protocol.tripplanner.MVTime
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanShape
import com.telmezo.cytadex.protocol.tripplanner.MVWaitToLineLegDepartureTimes
import com.telmezo.cytadex.protocol.tripplanner.MVWalkingInstruction
import com.telmezo.cytadex.protocol.tripplannerroute.MVIntermediateLocationType
import trip.legs.BicycleStopLegLocationEntity
import trip.legs.CoordinatesLegLocation
import trip.legs.LegEndpoint
import trip.legs.LegRouteEntity
import trip.legs.StopLegLocationEntity
import trip.legs.TransitLineLegEntity
import serialization2.ThriftSerializer
import java.io.ByteArrayOutputStream
import java.math.BigDecimal

/**
 * A non-positive distance is replaced by -1f before decoding, so 0 gives -1f while 1200 metres
 * gives 1200f. The polyline string itself is passed through unchanged.
 */
internal fun MVTripPlanShape.toPolylon(): Polylon =
    Polylon.decode(
        if (distanceInMeters <= 0) -1f else distanceInMeters.toFloat(),
        polyline,
    )

/**
 * Wraps the start and end UTC values as they arrive. Their order is not checked here.
 */
internal fun MVTime.toTimeSpan(): UtcTimeInterval =
    UtcTimeInterval(UtcTime(this.startTimeUtc), UtcTime(this.endTimeUtc))

/**
 * Returns null when serviceId or itemId is missing, or when flows is null or empty. Flows are
 * mapped one to one in their original order, and the deep link is converted only when its isSet
 * flag is true.
 */
internal fun MVFenteTixIntegrationItem.toFenteTixIntegrationItem(): FenteTixIntegrationItem? {
    val serviceId = serviceId ?: return null
    val itemId = itemId ?: return null
    val flows = flows?.takeIf(Collection<*>::isNotEmpty) ?: return null
    return FenteTixIntegrationItem(
        serviceId = serviceId,
        itemId = itemId,
        flowTypes = flows.mapTo(ArrayList()) { flow ->
            when (flow) {
                MVFenteTixIntegrationFlow.DEEP_LINK -> FenteTixIntegrationItem.FlowType.DEEP_LINK
                MVFenteTixIntegrationFlow.RESERVE -> FenteTixIntegrationItem.FlowType.RESERVE
                MVFenteTixIntegrationFlow.UNLOCK -> FenteTixIntegrationItem.FlowType.UNLOCK
            }
        },
        deepLink = deepLink.takeIf { isSetDeepLink }?.toExternalLink(),
    )
}

/**
 * A relative direction takes precedence. The absolute direction is read only when no relative
 * direction is set. Both when expressions are exhaustive, so any new protocol enum constant must
 * be mapped here before this code compiles.
 */
internal fun MVWalkingInstruction.toTurnInstruction(): TurnInstruction {
    val walkingInstruction = direction

    val directionValue = if (walkingInstruction.isSetRelativeDirection()) {
        val relative = walkingInstruction.relativeDirection
        when (relative) {
            MVRelativeDirection.Depart -> TurnInstruction.Direction.DEPART
            MVRelativeDirection.UturnLeft -> TurnInstruction.Direction.U_TURN_LEFT
            MVRelativeDirection.HardLeft -> TurnInstruction.Direction.HARD_LEFT
            MVRelativeDirection.Left -> TurnInstruction.Direction.LEFT
            MVRelativeDirection.SlightlyLeft -> TurnInstruction.Direction.SLIGHTLY_LEFT
            MVRelativeDirection.Continue -> TurnInstruction.Direction.CONTINUE
            MVRelativeDirection.SlightlyRight -> TurnInstruction.Direction.SLIGHTLY_RIGHT
            MVRelativeDirection.Right -> TurnInstruction.Direction.RIGHT
            MVRelativeDirection.HardRight -> TurnInstruction.Direction.HARD_RIGHT
            MVRelativeDirection.CircleClockwise -> TurnInstruction.Direction.CIRCLE_CLOCKWISE
            MVRelativeDirection.CircleCounterclockwise -> TurnInstruction.Direction.CIRCLE_COUNTERCLOCKWISE
            MVRelativeDirection.Elevator -> TurnInstruction.Direction.ELEVATOR
            MVRelativeDirection.UturnRight -> TurnInstruction.Direction.U_TURN_RIGHT
        }
    } else {
        when (val absolute = walkingInstruction.absoluteDirection) {
            MVAbsoluteDirection.North -> TurnInstruction.Direction.NORTH
            MVAbsoluteDirection.Northeast -> TurnInstruction.Direction.NORTH_EAST
            MVAbsoluteDirection.east -> TurnInstruction.Direction.EAST
            MVAbsoluteDirection.Southeast -> TurnInstruction.Direction.SOUTH_EAST
            MVAbsoluteDirection.South -> TurnInstruction.Direction.SOUTH
            MVAbsoluteDirection.Southwest -> TurnInstruction.Direction.SOUTH_WEST
            MVAbsoluteDirection.West -> TurnInstruction.Direction.WEST
            MVAbsoluteDirection.Northwest -> TurnInstruction.Direction.NORTH_WEST
        }
    }

    return TurnInstruction(
        instruction = directionValue,
        streetName = streetName,
    )
}

/**
 * Exhaustive mapping, which is reused for line-leg endpoints and for coordinate locations.
 */
internal fun MVIntermediateLocationType.toLegLocationType() = when (this) {
    MVIntermediateLocationType.IMPLICIT -> LegLocation.Type.IMPLICIT
    MVIntermediateLocationType.EXPLICIT -> LegLocation.Type.EXPLICIT
}

/**
 * surgeUrl is kept only when its isSet flag is true. The other fields are copied directly, and the
 * price type enum is mapped exhaustively.
 */
internal fun MVTaxiPrice.toTaxiPrice(): TaxiPrice =
    TaxiPrice(
        price = price,
        isPromotion = isPromotion,
        priceType = when (priceType) {
            MVTaxiPriceType.Range -> TaxiPrice.Type.RANGE
            MVTaxiPriceType.Fix -> TaxiPrice.Type.FIX
            MVTaxiPriceType.Metered -> TaxiPrice.Type.METERED
        },
        isSurge = isSurge,
        surgeUrl = surgeUrl.takeIf { isSetSurgeUrl() },
    )

/**
 * The LinkedHashMap keeps the protocol's parameter order. If a key repeats, the later value
 * overwrites the earlier one, and the key keeps its first position.
 */
internal fun List<MVTaxiLegCustomDeepLinkParameter>.toParameterMap() =
    associateTo(LinkedHashMap()) { mvParam ->
        mvParam.key to mvParam.value
    }

/**
 * Runs in the reverse direction, from the domain enum to the protocol enum. The when is
 * exhaustive, so each new provider needs a protocol counterpart here.
 */
internal fun CarpoolProvider.toCarPoolSource(): MVCarPoolSource =
    when (this) {
        CarpoolProvider.CYTADEX -> MVCarPoolSource.Cytadex
        CarpoolProvider.WAZE -> MVCarPoolSource.Waze
        CarpoolProvider.KLAXIT -> MVCarPoolSource.Idfm_klaxit
        CarpoolProvider.KAROS -> MVCarPoolSource.Idfm_karos
        CarpoolProvider.BLABLALINES -> MVCarPoolSource.Idfm_blablalines
        CarpoolProvider.BLABLA -> MVCarPoolSource.BlaBla
        CarpoolProvider.MOBICOOP -> MVCarPoolSource.Mobicoop
        CarpoolProvider.CILIGO -> MVCarPoolSource.Ciligo
        CarpoolProvider.PADAM -> MVCarPoolSource.Padam
    }

/**
 * Yields a stop or bicycle-stop entity only when both metroId and id are set and the type matches.
 * Every other case, including a set id with another type, falls through to a coordinate location
 * built from caption, latlon and the optional icons.
 */
@Suppress("CyclomaticComplexMethod")
internal fun MVLocationDescriptor.toLocationDescriptor(
    intermediateLocationType: MVIntermediateLocationType?,
): LegEndpoint {
    if (isSetMetroId && isSetId) {
        if (type == MVLocationType.Stop) {
            // The stop entity is built with a null location type, so intermediateLocationType only
            // affects the coordinate result below.
            return StopLegLocationEntity(MetroEntityId(metroId.toString(), id.toString()), null)
        }
        if (type == MVLocationType.BicycleStop) {
            return BicycleStopLegLocationEntity(MetroEntityId(metroId.toString(), id.toString()), null)
        }
    }
    return CoordinatesLegLocation(
        description = caption,
        location = latlon.toLatLonE6(),
        icon = if (isSetIcon) icon.toPersistentImage() else null,
        mapIcon = if (isSetMapIcon) mapIcon.toPersistentImage() else null,
        type = intermediateLocationType?.toLegLocationType(),
    )
}

/**
 * Requires at least one stop sequence id, because first() and last() throw on an empty list. With
 * a single id, the origin and destination are the same stop. Every id is scoped to this leg's
 * metroId.
 */
internal fun MVLineLeg.toLineLegModel(): TransitLineLegEntity {
    val metroIdText = metroId.toString()
    // all stops included in this line leg
    val legStops = stopSequenceIds.map { legStopSequenceId ->
        MetroEntityId(metroIdText, legStopSequenceId.toString())
    }

    val timeSpan = time.toTimeSpan()
    // The origin and destination types stay null unless the protocol sets them.
    val originLocationType = if (isSetOriginType) originType.toLegLocationType() else null
    val destinationLocationType = if (isSetDestinationType) destinationType.toLegLocationType() else null

    val legRoute = LegRouteEntity(
        timeInterval = timeSpan,
        origin = StopLegLocationEntity(legStops.first(), originLocationType),
        destination = StopLegLocationEntity(legStops.last(), destinationLocationType),
        shape = shape.toPolylon(),
    )
    return TransitLineLegEntity(
        route = legRoute,
        lineId = MetroEntityId(metroIdText, lineId.toString()),
        stopIds = legStops,
        fare = if (isSetLegFare) {
            with(legFare) {
                if (payForThisLeg) {
                    price.toMoney()
                } else {
                    null
                }
            }
                ?: CurrencyAmount(legFare.price.currencyCode, BigDecimal(-1))
        } else {
            null
        },
        tripId = if (isSetTripId) tripId.toString() else null,
    )
}

/**
 * Unlike line legs, both endpoints come from location descriptors. Each endpoint's intermediate
 * type is forwarded only when the journey sets it.
 */
internal fun toJourneyModel(time: MVTime, journey: MVJourney, shape: MVTripPlanShape): LegRouteEntity {
    val legTimeSpan = time.toTimeSpan()
    val originLocation = journey.origin.toLocationDescriptor(
        intermediateLocationType = if (journey.isSetOriginType) journey.originType else null,
    )
    val destinationLocation = journey.dest.toLocationDescriptor(
        intermediateLocationType = if (journey.isSetDestinationType) journey.destinationType else null,
    )
    val legRoute = LegRouteEntity(
        timeInterval = legTimeSpan,
        origin = originLocation,
        destination = destinationLocation,
        shape = shape.toPolylon(),
    )
    return legRoute
}

/**
 * Every future departure is converted with the same lineId and stopId supplied by the caller.
 */
internal fun MVWaitToLineLegDepartureTimes.toArrivalsModel(lineId: MetroEntityId, stopId: MetroEntityId): DeparturesInfo {
    // The local val shadows the property of the same name. Inside its own initializer,
    // futureDepartures still refers to the receiver's list, because the local is not in scope yet.
    val futureDepartures = Schedule2.CODER.create(
        arrivals = futureDepartures.map { mvArrival ->
            mvArrival.toArrival(
                lineId = lineId,
                stopId = stopId,
            )
        },
    )

    // serverRawData holds the serialized bytes of the whole receiver message, not of the converted
    // schedule. A fresh ByteArrayOutputStream is used on each call.
    return DeparturesInfo(
        schedule = futureDepartures,
        serverRawData = ThriftSerializer.serialize(
            this@toArrivalsModel,
            ByteArrayOutputStream(),
        ),
    )
}
