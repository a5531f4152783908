/*
 * Converts wire-protocol arrival messages into the app's arrival model through extension
 * functions. The small enum mappers translate one value to one value and are reused by the two
 * larger builders: toCongestionStatus wraps a stop congestion report, and toArrival assembles a
 * full Arrival for a given line and stop. Optional protocol fields are checked through their isSet
 * flags first, so an unset field becomes null or a fallback value instead of being read. No state
 * is kept between calls.
 */
package app.arrivals.convert

import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.arrivals.model.Arrival
import com.cytadex.data.arrivals.model.ArrivalCertainty
import com.cytadex.data.arrivals.model.ArrivalStatus
import com.cytadex.data.arrivals.model.ArrivalStopEmbarkation
import com.cytadex.data.arrivals.model.ArrivalStopEmbarkationType
import com.cytadex.data.arrivals.model.ArrivalTripInfo
import com.cytadex.data.arrivals.model.ArrivalTrafficStatus
import com.cytadex.data.arrivals.model.ArrivalVehicleAttributes
import com.cytadex.data.arrivals.model.ArrivalVehicleLocation
import com.cytadex.data.arrivals.model.ArrivalVehicleLocationSource
import com.cytadex.data.arrivals.model.ArrivalVehicleLocationStatus
import com.cytadex.data.arrivals.model.CongestionLevel
import com.cytadex.data.arrivals.model.CongestionSource
import com.telmezo.cytadex.protocol.gtfs.MVStopEmbarkationType
import com.telmezo.cytadex.protocol.linearrivals.MVArrival
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalCertainty
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalStatus2
import com.telmezo.cytadex.protocol.linearrivals.MVCongestionLevel
import com.telmezo.cytadex.protocol.linearrivals.MVCongestionStatusSource
import com.telmezo.cytadex.protocol.linearrivals.MVStopCongestionStatus
import com.telmezo.cytadex.protocol.linearrivals.MVTrafficStatus
import com.telmezo.cytadex.protocol.linearrivals.MVVehicleLocationSource
import com.telmezo.cytadex.protocol.linearrivals.MVVehicleStatus
import arrivals.congestion.ArrivalStopCongestion as StopCongestionStatus
import app.bridge.ProtocolConverters

/**
 * The protocol's None maps to NOT_AVAILABLE and Regular to AVAILABLE, while the two contact values
 * keep their meaning.
 */
fun MVStopEmbarkationType.toStopEmbarkationType(): ArrivalStopEmbarkationType = when (this) {
    MVStopEmbarkationType.ContactDriver -> ArrivalStopEmbarkationType.CONTACT_DRIVER
    MVStopEmbarkationType.ContactAgency -> ArrivalStopEmbarkationType.CONTACT_AGENCY
    MVStopEmbarkationType.None -> ArrivalStopEmbarkationType.NOT_AVAILABLE
    MVStopEmbarkationType.Regular -> ArrivalStopEmbarkationType.AVAILABLE
}

fun MVCongestionLevel.toCongestionLevel(): CongestionLevel {
    return when (this) {
        MVCongestionLevel.EMPTY -> CongestionLevel.EMPTY
        MVCongestionLevel.FEW -> CongestionLevel.FEW
        MVCongestionLevel.LOW -> CongestionLevel.LOW
        MVCongestionLevel.MED -> CongestionLevel.MED
        MVCongestionLevel.HIGH -> CongestionLevel.HIGH
        MVCongestionLevel.FULL -> CongestionLevel.FULL
        MVCongestionLevel.PACKED -> CongestionLevel.PACKED
    }
}

fun MVCongestionStatusSource.toCongestionSource(): CongestionSource {
    return when (this) {
        MVCongestionStatusSource.SENSOR -> CongestionSource.SENSOR
        MVCongestionStatusSource.USER -> CongestionSource.USER
        MVCongestionStatusSource.PREDICTION -> CongestionSource.PREDICTION
    }
}

/**
 * The report time is wrapped as UtcTime, level and source go through the enum mappers above, and
 * the platform name is passed on as is.
 */
fun MVStopCongestionStatus.toCongestionStatus() =
    StopCongestionStatus(
        reportTime = UtcTime(reportTimeUtc),
        level = type.toCongestionLevel(),
        source = source.toCongestionSource(),
        platformName = platformName,
    )

/**
 * Builds an Arrival for the line and stop the caller supplies; the pattern, shape and frequency
 * ids all take lineId.metroId, so every id in the result is scoped to that one metro.
 */
fun MVArrival.toArrival(
    lineId: MetroEntityId,
    stopId: MetroEntityId
): Arrival {
    // Checking isSetStatus first means an unset status yields UNKNOWN instead of whatever value
    // the field holds.
    val status = when {
        !isSetStatus() -> ArrivalStatus.UNKNOWN
        else -> when (status) {
            MVArrivalStatus2.ON_TIME -> ArrivalStatus.ON_TIME
            MVArrivalStatus2.DELAYED -> ArrivalStatus.DELAY
            MVArrivalStatus2.CANCELLED -> ArrivalStatus.CANCELED
            MVArrivalStatus2.AHEAD_OF_TIME -> ArrivalStatus.AHEAD_OF_TIME
        }
    }
    // The static time is read without an isSet check, so it is treated as required, whereas the
    // statistical and real-time times become null when unset.
    val staticEtdUTC = UtcTime(staticEtdUTC)
    val statisticalEtdUTC = if (isSetStatisticalEtdUTC()) UtcTime(statisticalEtdUTC) else null
    val rtEtdUTC = if (isSetRtEtdUTC()) UtcTime(rtEtdUTC) else null
    // Unlike status, which falls back to UNKNOWN, an unset certainty stays null.
    val optionalArrivalCertainty = when {
        !isSetArrivalCertainty() -> null
        else -> when (arrivalCertainty) {
            MVArrivalCertainty.HIGH -> ArrivalCertainty.HIGH
            MVArrivalCertainty.MEDIUM -> ArrivalCertainty.MEDIUM
            MVArrivalCertainty.LOW -> ArrivalCertainty.LOW
        }
    }
    // Real time counts as dropped only when no real-time time is present and the drop flag is both
    // set and true; for example, rtEtdUTC set together with rtDropInMetro true still gives false.
    val isRealTimeDropped = !isSetRtEtdUTC() && isSetRtDropInMetro() && rtDropInMetro
    // Trip and pattern ids come from toString on the protocol values, and shape and frequency ids
    // are null whenever their fields are unset.
    val tripInfo = ArrivalTripInfo(
        tripId = tripId.toString(),
        patternId = MetroEntityId(lineId.metroId, patternId.toString()),
        patternStopIndex = stopIndex,
        patternSize = patternStopsSize,
        lineId = lineId,
        stopId = stopId,
        shapeId = if (isSetTripShapeId()) MetroEntityId(
            lineId.metroId,
            tripShapeId.toString()
        ) else null,
        frequencyId = if (isSetFrequencyId()) MetroEntityId(lineId.metroId, frequencyId.toString()) else null,
    )
    // The when yields null for an unset location, so ?.let skips building ArrivalVehicleLocation;
    // the sample time is copied as the raw protocol value, while latlon goes through
    // ProtocolConverters.extractLatLonE6.
    val optionalVehicleLocation = when {
        !isSetVehicleLocation() -> null
        else -> vehicleLocation
    }?.let { mvVehicleLocation ->
        ArrivalVehicleLocation(
            vehicleId = mvVehicleLocation.vehicleId,
            sampleTime = mvVehicleLocation.vehicleSampleTimeUtc,
            location = ProtocolConverters.extractLatLonE6(mvVehicleLocation.latlon),
            status = when (mvVehicleLocation.vehicleStatus) {
                MVVehicleStatus.ON_SHAPE -> ArrivalVehicleLocationStatus.ON_SHAPE
                MVVehicleStatus.OUT_OF_SHAPE -> ArrivalVehicleLocationStatus.OUT_OF_SHAPE
                MVVehicleStatus.TRIP_NOT_STARTED ->
                    ArrivalVehicleLocationStatus.TRIP_NOT_STARTED
            },
            source = when (mvVehicleLocation.locationSource) {
                MVVehicleLocationSource.PROVIDER_GPS ->
                    ArrivalVehicleLocationSource.PROVIDER_GPS
                MVVehicleLocationSource.ESTIMATION_HIGH ->
                    ArrivalVehicleLocationSource.ESTIMATION_HIGH
                MVVehicleLocationSource.ESTIMATION_MED ->
                    ArrivalVehicleLocationSource.ESTIMATION_MED
                MVVehicleLocationSource.ESTIMATION_LOW ->
                    ArrivalVehicleLocationSource.ESTIMATION_LOW
            }
        )
    }
    // Each attribute inside is optional on its own, so an attributes object can exist with every
    // field null except reportTime, which is read without an isSet check.
    val optionalVehicleAttributes = when {
        !isSetVehicleAttributes() -> null
        else -> vehicleAttributes
    }?.let { mvArrivalAttributes ->
        ArrivalVehicleAttributes(
            reportTime = mvArrivalAttributes.reportTimeUtc,
            congestionLevel = if (mvArrivalAttributes.isSetLevel()) mvArrivalAttributes.level.toCongestionLevel() else null,
            congestionSource = if (mvArrivalAttributes.isSetSource()) mvArrivalAttributes.source.toCongestionSource() else null,
            isAccessible = if (mvArrivalAttributes.isSetIsAccessible()) mvArrivalAttributes.isAccessible else null,
            isNfcSupported = if (mvArrivalAttributes.isSetNfcPaymentSupport()) mvArrivalAttributes.nfcPaymentSupport else null
        )
    }
    // An unset traffic status stays null rather than mapping to NO_TRAFFIC.
    val optionalTrafficStatus = when {
        !isSetTrafficStatus() -> null
        else -> when (trafficStatus) {
            MVTrafficStatus.NO_TRAFFIC -> ArrivalTrafficStatus.NO_TRAFFIC
            MVTrafficStatus.MEDIUM_TRAFFIC -> ArrivalTrafficStatus.MEDIUM_TRAFFIC
            MVTrafficStatus.HEAVY_TRAFFIC -> ArrivalTrafficStatus.HEAVY_TRAFFIC
        }
    }
    // Without embarkation data, fall back to a default based on the stop's position in the pattern
    val optionalStopEmbarkation = when {
        !isSetStopEmbarkation() -> null
        else -> stopEmbarkation.let {
            ArrivalStopEmbarkation(
                pickupType = it.pickup.toStopEmbarkationType(),
                dropOffType = it.dropoff.toStopEmbarkationType(),
                phoneNumber = it.phoneNumber,
                additionalContact = it.additionalContact,
            )
        }
    } ?: when (stopIndex) {
        // With patternStopsSize 5, stopIndex 0 gives PICKUP_ONLY, 4 gives DROP_OFF_ONLY and 1 to 3
        // give AVAILABLE_BOTH; index 0 is matched first, so a one-stop pattern gets PICKUP_ONLY.
        0 -> ArrivalStopEmbarkation.PICKUP_ONLY
        patternStopsSize - 1 -> ArrivalStopEmbarkation.DROP_OFF_ONLY
        else -> ArrivalStopEmbarkation.AVAILABLE_BOTH
    }
    // staticTime is passed as epoch milliseconds, while statisticalTime and realTime stay nullable
    // UtcTime values.
    return Arrival(
        status = status,
        staticTime = staticEtdUTC.epochMilliseconds,
        statisticalTime = statisticalEtdUTC,
        realTime = rtEtdUTC,
        realTimeCertainty = optionalArrivalCertainty,
        isRealTimeDropped = isRealTimeDropped,
        tripInfo = tripInfo,
        vehicleLocation = optionalVehicleLocation,
        vehicleAttributes = optionalVehicleAttributes,
        trafficStatus = optionalTrafficStatus,
        stopEmbarkation = optionalStopEmbarkation,
        platformName = platformName,
    )
}
