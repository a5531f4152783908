/*
 * Turns a trip-plan itinerary received over the protocol into the app's itinerary entity model. It
 * also stores both the decoded entity and a serialized copy of the raw message, then hands them on
 * for conversion. decodeItinerary maps the metadata and each leg's variant to a leg entity, runs
 * the result through the reverse geocoder, serializes the raw message via decodeRawItinerary, adds
 * both to their repositories and finally passes them with collected data to the converter, whose
 * result it returns. Every entity and raw record added by one decoder carries the same random
 * requestId, and persist later flushes both repositories for that id, so it must follow the decode
 * calls it should cover. A mutex guards the pooled output stream that serialization writes into.
 */
package com.cytadex.data.tripplan.itinerary.utils

import android.net.Uri
import app.util3.BufferPools
import com.cytadex.core.model.color.ColorRef
import com.cytadex.core.model.image.UriImage
import com.cytadex.core.model.image.toPersistentImage
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.data.arrivals.model.Schedule2
import com.cytadex.data.dordenex.toLineAlertDigest
import com.cytadex.data.tripplan.itinerary.ItineraryEntitiesRepository
import com.cytadex.data.tripplan.itinerary.toArrivalsModel
import com.cytadex.data.tripplan.itinerary.toJourneyModel
import com.cytadex.data.tripplan.itinerary.toLineLegModel
import com.cytadex.data.tripplan.itinerary.toLocationDescriptor
import com.cytadex.data.tripplan.itinerary.toFenteTixIntegrationItem
import com.cytadex.data.tripplan.itinerary.toParameterMap
import com.cytadex.data.tripplan.itinerary.toTaxiPrice
import com.cytadex.data.tripplan.itinerary.toTimeSpan
import com.cytadex.data.tripplan.itinerary.toTurnInstruction
import com.cytadex.data.tripplan.model.EmissionLevel as EmissionLevel2
import com.cytadex.data.tripplan.model.ItineraryMetadata
import com.cytadex.data.tripplan.model.leg.CarpoolAttribute
import com.cytadex.data.tripplan.model.leg.CarpoolProvider
import com.cytadex.data.tripplan.model.leg.CarpoolType
import com.cytadex.data.tripplan.model.leg.DocklessVehicleInfo
import com.cytadex.data.tripplan.raw.RawItineraryEntitiesRepository
import com.telmezo.cytadex.protocol.common.MVClientColorScheme
import com.telmezo.cytadex.protocol.mapitems.MVDocklessVehicleType
import com.telmezo.cytadex.protocol.tripplanner.MVCarPoolSource
import com.telmezo.cytadex.protocol.tripplanner.MVCarpoolRideAttributes
import com.telmezo.cytadex.protocol.tripplanner.MVCarpoolType
import com.telmezo.cytadex.protocol.tripplanner.MVGroupType
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItinerary
import app.protocol.toExternalLink
import app.protocol.toLatLonE6
import app.protocol.toMoney
import app.itinerary.ItineraryEntities
import app.itinerary.ItineraryEntity
import java.io.IOException
import java.math.BigDecimal
import java.util.UUID
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.tripplan.legs.CarpoolCar
import app.tripplan.legs.CarpoolCompany
import app.tripplan.legs.CarpoolDriverInfo
import app.tripplan.legs.DeparturesInfo
import trip.legs.BicycleLegEntity as BicycleLeg
import trip.legs.BicycleRentalLegEntity as BicycleRentalLeg
import trip.legs.CarLegEntity as CarLeg
import trip.legs.CarpoolLeg2 as CarpoolLeg
import trip.legs.DocklessLeg
import trip.legs.CoordinatesLegLocation as LegLocation
import trip.legs.MultiTransitLinesLegEntity as LineWithAlternativesLeg
import trip.legs.PathwayWalkLegEntity as PathwayWalkLeg
import trip.legs.TaxiLegEntity as TaxiLeg
import trip.legs.WaitToTransitLineLegEntity as WaitToLineLeg
import trip.legs.WaitToMultiTransitLinesLegEntity as WaitToMultiLineLeg
import trip.legs.WaitToTaxiLegEntity as WaitToTaxiLeg
import trip.legs.WalkLegEntity as WalkLeg
import app.model.AppDeepLink2
import com.cytadex.util.CurrencyAmount as CurrencyAmount2
import itinerary.RawItineraryEntity
import com.cytadex.data.tripplan.itinerary.utils.ItineraryDataCollector as ItineraryEntitiesLoader
import serialization2.ThriftSerializer

/**
 * Holds no decoded data itself: entities go to the two repositories, keyed by requestId, and the
 * converter's output is returned to the caller.
 */
class ItineraryEntitiesDecoder(
    private val itineraryEntitiesRepository: ItineraryEntitiesRepository,
    private val rawItineraryEntitiesRepository: RawItineraryEntitiesRepository,
    private val itineraryDataCollector: ItineraryEntitiesLoader,
    private val itineraryEntityConverter: ItineraryEntityConverter,
    private val itineraryEntityReverseGeocoder: ItineraryEntityReverseGeocoder
) {
    /**
     * Generated once per decoder, so every itinerary decoded by this instance is stored under the
     * same id, and persist uses it to select exactly those records; a new instance starts a new
     * group.
     */
    val requestId: String = UUID.randomUUID().toString()
    /**
     * Serializes access to outputStream across concurrent decodeRawItinerary calls, since
     * coroutines on different threads could otherwise write into the same buffer at once.
     */
    private val mutex = Mutex()
    /**
     * Byte stream taken from a shared pool through property delegation; it is a single field
     * reused by every serialization of this instance, which is why its use is confined to the
     * mutex.
     */
    private val outputStream by BufferPools.byteArrayStreamPool

    /**
     * Builds the entity eagerly from the message, reverse geocodes it, then writes it and its raw
     * bytes to the repositories before conversion. Since all leg mapping finishes before any
     * repository call, an unsupported or undecodable leg throws before anything is stored.
     * shouldSave is passed both as the replace flag and as enforceUniqueId.
     */
    suspend fun decodeItinerary(
        itinerary: MVTripPlanItinerary,
        shouldSave: Boolean
    ) = ItineraryEntity(
        requestId,
        itinerary.guid,
        ItineraryMetadata(
            "${itinerary.sectionId}",
            when (itinerary.groupType) {
                // Protocol grouping type maps one to one onto the metadata enum; the section id
                // ahead of it is carried as its string form.
                MVGroupType.NONE -> ItineraryMetadata.GroupType.NONE
                MVGroupType.NO_GROUPING -> ItineraryMetadata.GroupType.NO_GROUPING
                MVGroupType.LINE_GROUPING -> ItineraryMetadata.GroupType.LINE_GROUPING
                MVGroupType.STOP_GROUPING -> ItineraryMetadata.GroupType.STOP_GROUPING
            },
            itinerary.groupKey,
            if (itinerary.isSetItineraryFare()) {
                // Fare is read only when the optional field is set; otherwise the metadata gets
                // null rather than a zero amount.
                itinerary.itineraryFare.price.toMoney()
            } else null,
            itinerary.hasPrev,
            itinerary.hasNext,
            itinerary.isAccessible,
            if (itinerary.isSetEmissionLevel()) {
                // Emission level keeps the raw co2 value and translates the protocol colour scheme
                // into the ColorRef constant of the same name, one counterpart for each protocol
                // constant.
                itinerary.emissionLevel.run {
                    EmissionLevel2(
                        co2,
                        when (color) {
                            MVClientColorScheme.PRIMARY -> ColorRef.PRIMARY
                            MVClientColorScheme.SECONDARY -> ColorRef.SECONDARY
                            MVClientColorScheme.TERTIARY -> ColorRef.TERTIARY
                            MVClientColorScheme.GOOD -> ColorRef.GOOD
                            MVClientColorScheme.PROBLEM -> ColorRef.PROBLEM
                            MVClientColorScheme.CRITICAL -> ColorRef.CRITICAL
                            MVClientColorScheme.INFO -> ColorRef.INFO
                            MVClientColorScheme.ON_SURFACE -> ColorRef.ON_SURFACE
                            MVClientColorScheme.ON_SURFACE_EMPHASIS_HIGH -> ColorRef.ON_SURFACE_EMPHASIS_HIGH
                            MVClientColorScheme.ON_SURFACE_EMPHASIS_MEDIUM -> ColorRef.ON_SURFACE_EMPHASIS_MEDIUM
                            MVClientColorScheme.ON_SURFACE_EMPHASIS_LOW -> ColorRef.ON_SURFACE_EMPHASIS_LOW
                            MVClientColorScheme.SURFACE_GOOD -> ColorRef.SURFACE_GOOD
                            MVClientColorScheme.SURFACE_PROBLEM -> ColorRef.SURFACE_PROBLEM
                            MVClientColorScheme.SURFACE_CRITICAL -> ColorRef.SURFACE_CRITICAL
                            MVClientColorScheme.SURFACE_INFO -> ColorRef.SURFACE_INFO
                        }
                    )
                }
            } else null,
            if (itinerary.isSetServerContext()) itinerary.serverContext else null,
            if (itinerary.isSetPreferredId()) itinerary.preferredId else null,
            itinerary.relevantForRealtime
        ),
        itinerary.legs.map {
            // Each leg is a union with one variant set; branches are tested in this order and the
            // first set one wins. A leg with no handled variant reaches the else branch, whose
            // error throws IllegalStateException and aborts the whole decode.
            when {
                // Route combines time, journey and shape through toJourneyModel, the same helper
                // used by rental, car, dockless, taxi and walk legs; every cycling instruction
                // becomes a turn instruction.
                it.isSetBicycleLeg() -> with(it.bicycleLeg) {
                    BicycleLeg(
                        route = toJourneyModel(
                            time,
                            journey,
                            shape
                        ),
                        instructions = cyclingInstructions.map { it.toTurnInstruction() }
                    )
                }

                it.isSetBicycleRentalLeg() -> with(it.bicycleRentalLeg) {
                    // String form of the metro id, computed once and shadowing the numeric field
                    // so each nearby stop id below pairs with it; for example metro 3 and stop 17
                    // give MetroEntityId("3", "17").
                    val metroId = "${this.metroId}"
                    // Unset nearby stop id lists become empty lists rather than null, and the
                    // integration item stays null when absent.
                    BicycleRentalLeg(
                        route = toJourneyModel(
                            time,
                            journey,
                            shape
                        ),
                        instructions = cyclingInstructions.map { it.toTurnInstruction() },
                        originNearbyBicycleStopsIds = if (isSetOriginNearbyBicycleStopIds()) originNearbyBicycleStopIds.map {
                            MetroEntityId(
                                metroId,
                                "$it"
                            )
                        } else emptyList(),
                        destinationNearbyBicycleStopsIds = if (isSetDestNearbyBicycleStopIds()) destNearbyBicycleStopIds.map {
                            MetroEntityId(
                                metroId,
                                "$it"
                            )
                        } else emptyList(),
                        fenteTixIntegrationItem = if (isSetIntegrationItem()) integrationItem.toFenteTixIntegrationItem() else null
                    )
                }

                // Car legs carry an optional integration item and fuel cost; each is null when its
                // field is unset.
                it.isSetCarLeg() -> with(it.carLeg) {
                    CarLeg(
                        route = toJourneyModel(
                            time,
                            journey,
                            shape
                        ),
                        fenteTixIntegrationItem = if (isSetIntegrationItem()) integrationItem.toFenteTixIntegrationItem() else null,
                        fuelCost = if (isSetFuelCost()) fuelCost.toMoney() else null
                    )
                }

                it.isSetCarpoolRideLeg() -> with(it.carpoolRideLeg) {
                    // Carpool source maps one to one onto CarpoolProvider; the provider is kept in
                    // a local because it also decides below whether deep links are built.
                    val provider = when (carpoolSource) {
                        MVCarPoolSource.Cytadex -> CarpoolProvider.CYTADEX
                        MVCarPoolSource.Waze -> CarpoolProvider.WAZE
                        MVCarPoolSource.Idfm_klaxit -> CarpoolProvider.KLAXIT
                        MVCarPoolSource.Idfm_karos -> CarpoolProvider.KAROS
                        MVCarPoolSource.Idfm_blablalines -> CarpoolProvider.BLABLALINES
                        MVCarPoolSource.BlaBla -> CarpoolProvider.BLABLA
                        MVCarPoolSource.Mobicoop -> CarpoolProvider.MOBICOOP
                        MVCarPoolSource.Ciligo -> CarpoolProvider.CILIGO
                        MVCarPoolSource.Padam -> CarpoolProvider.PADAM
                    }
                    // Times come straight from the interval; isEstimatedTimes is true only when
                    // the flag is both set and true, so an unset flag reads as exact times.
                    CarpoolLeg(
                        timeInterval = time.toTimeSpan(),
                        isEstimatedTimes = isSetIsEstimatedTimes() && isEstimatedTimes,
                        origin = ride.journey.pickup.run {
                            // Pickup and dropoff become coordinate locations carrying the address
                            // as description, with the three trailing arguments left null.
                            LegLocation(
                                description = address,
                                location = this.latlon.toLatLonE6(),
                                null,
                                null,
                                null
                            )
                        },
                        destination = ride.journey.dropoff.run {
                            LegLocation(
                                description = address,
                                location = this.latlon.toLatLonE6(),
                                null,
                                null,
                                null
                            )
                        },
                        provider = provider,
                        price = if (ride.isSetPrice()) ride.price.run {
                            // Amounts arrive in minor units: movePointLeft(2) shifts the decimal
                            // point, so 1250 becomes 12.50 in the given currency code, with no
                            // rounding. Price and full price each stay null when unset.
                            CurrencyAmount2(
                                currencyCode,
                                BigDecimal(price).movePointLeft(2)
                            )
                        } else null,
                        fullPrice = if (ride.isSetFullPrice()) ride.fullPrice.run {
                            CurrencyAmount2(
                                currencyCode,
                                BigDecimal(price).movePointLeft(2)
                            )
                        } else null,
                        carpoolType = when (carpoolType) {
                            // Carpool type maps one to one; the protocol value itself is still
                            // used below to decide whether a driver name is shown.
                            MVCarpoolType.ANONYMOUS -> CarpoolType.ANONYMOUS
                            MVCarpoolType.SINGLE_DRIVER -> CarpoolType.SINGLE_DRIVER
                            MVCarpoolType.NEARBY_DRIVERS -> CarpoolType.NEARBY_DRIVERS
                        },
                        driverInfo = CarpoolDriverInfo(
                            name = carpoolType.takeIf { it == MVCarpoolType.SINGLE_DRIVER }?.run {
                                // Driver first name is taken only for SINGLE_DRIVER rides;
                                // anonymous and nearby-driver rides get a null name.
                                driver.firstName
                            },
                            image = driver.takeIf { it.isSetProfilePhotoUrl() }?.run {
                                // Photo URL is parsed into a UriImage only when set, otherwise the
                                // image is null.
                                UriImage(Uri.parse(profilePhotoUrl))
                            },
                            rating = driver.takeIf { it.isSetRating() }?.run {
                                // Missing rating and ride count become -1 rather than null; a
                                // driver without a rating gets -1f, while one rated 4.5 gets 4.5f.
                                rating.toFloat()
                            } ?: -1f,
                            numberOfRides = driver.takeIf { it.isSetNumFinishedRides() }?.run {
                                numFinishedRides.toInt()
                            } ?: -1,
                            car = driver.takeIf { it.isSetCar() }?.run {
                                // Car is built only when the driver has one, and each of its
                                // plate, model and colour is null independently when unset.
                                CarpoolCar(
                                    licensePlate = car.takeIf { it.isSetNumber() }?.run {
                                        number
                                    },
                                    modelName = car.takeIf { it.isSetModel() }?.run {
                                        model
                                    },
                                    color = car.takeIf { it.isSetColor() }?.run {
                                        color
                                    }
                                )
                            },
                            company = driver.takeIf { it.isSetDriversWorkData() }?.run {
                                // Work data is unwrapped first, then its name and email are each
                                // copied only when set; without work data the company is null.
                                driversWorkData
                            }?.run {
                                CarpoolCompany(
                                    name = takeIf { it.isSetWorkName() }?.run {
                                        workName
                                    },
                                    email = takeIf { it.isSetWorkEmail() }?.run {
                                        workEmail
                                    }
                                )
                            }
                        ),
                        attributes = takeIf { isSetAttributes() }?.run {
                            // Attributes stay null, not empty, when unset; each present attribute
                            // maps to its enum counterpart.
                            attributes.map {
                                when (it) {
                                    MVCarpoolRideAttributes.INSTANT -> CarpoolAttribute.INSTANT
                                }
                            }
                        },
                        deepLink = provider.appId?.run {
                            // Deep links exist only for providers with an app id; then the
                            // application id is always filled, while the parsed URI is null when
                            // the ride has no deep link. this@with points the set check at the
                            // ride leg, since this here is the app id string.
                            AppDeepLink2(
                                deepLink = this@with.takeIf { isSetDeepLink() }?.run {
                                    deepLink
                                }?.run {
                                    Uri.parse(this)
                                },
                                applicationId = this
                            )
                        },
                        installDeepLink = provider.appId?.run {
                            // Install link follows the same rule, reading the ride leg's app
                            // install deep link instead of its deep link.
                            AppDeepLink2(
                                deepLink = this@with.takeIf { isSetAppInstallDeepLink() }?.run {
                                    appInstallDeepLink
                                }?.run {
                                    Uri.parse(this)
                                },
                                applicationId = this
                            )
                        }
                    )
                }

                it.isSetDocklessLeg() -> with(it.docklessLeg) {
                    // Route and instructions are built as for the other legs, and vehicle details
                    // are chosen below. The deep link and integration item are null when unset,
                    // while the service id is always taken as a string.
                    DocklessLeg(
                        route = toJourneyModel(
                            time,
                            journey,
                            shape
                        ),
                        instructions = instructions.map { it.toTurnInstruction() },
                        vehicleInfo = info.run {
                            // Car details are checked before generic dockless details, and if
                            // neither is set the error throws. A vehicle image that
                            // toPersistentImage cannot decode throws as well, so all three images
                            // must be decodable.
                            if (isSetCarDetails())
                                carDetails.run {
                                    // Car variant always has type CAR and no helmet count; it
                                    // copies the service id as a string, and the fuel level,
                                    // battery level, seat count and driving rate only when each is
                                    // set.
                                    DocklessVehicleInfo(
                                        type = DocklessVehicleInfo.Type.CAR,
                                        operatorId = "$operatorId",
                                        operatorName = operatorName,
                                        serviceId = takeIf { isSetServiceId() }?.run { "$serviceId" },
                                        id = id,
                                        name = name,
                                        image = largeImage.toPersistentImage()
                                            ?: error("Unable to decode MVDocklessCarDetails.largeImage!"),
                                        smallImage = smallImage.toPersistentImage()
                                            ?: error("Unable to decode MVDocklessCarDetails.smallImage!"),
                                        mapIcon = mapImage.toPersistentImage()
                                            ?: error("Unable to decode MVDocklessCarDetails.mapImage!"),
                                        fuelLevel = takeIf { isSetFuelLevel() }?.run { fuelLevel },
                                        batteryLevel = takeIf { isSetBatteryLevel() }?.run { batteryLevel },
                                        numberOfHelmets = null,
                                        numberOfSeats = takeIf { isSetNumOfSeats() }?.run { numOfSeats },
                                        drivingRate = takeIf { isSetDrivingRate() }?.run { drivingRate }
                                    )
                                }
                            else if (isSetDocklessDetails())
                                docklessDetails.run {
                                    // Generic variant maps the protocol vehicle type, takes
                                    // vehicleName as name, has no fuel level or seat count, and
                                    // copies the helmet count when set.
                                    DocklessVehicleInfo(
                                        type = when (type) {
                                            MVDocklessVehicleType.BIKE -> DocklessVehicleInfo.Type.BIKE
                                            MVDocklessVehicleType.ELECTRIC_BIKE -> DocklessVehicleInfo.Type.ELECTRIC_BIKE
                                            MVDocklessVehicleType.ELECTRIC_SCOOTER -> DocklessVehicleInfo.Type.ELECTRIC_SCOOTER
                                            MVDocklessVehicleType.KICK_SCOOTER -> DocklessVehicleInfo.Type.KICK_SCOOTER
                                            MVDocklessVehicleType.MOPED -> DocklessVehicleInfo.Type.MOPED
                                            MVDocklessVehicleType.CAR -> DocklessVehicleInfo.Type.CAR
                                        },
                                        operatorId = "$operatorId",
                                        operatorName = operatorName,
                                        serviceId = takeIf { isSetServiceId() }?.run { "$serviceId" },
                                        id = id,
                                        name = vehicleName,
                                        image = largeImage.toPersistentImage()
                                            ?: error("Unable to decode MVDocklessDetails.largeImage!"),
                                        smallImage = smallImage.toPersistentImage()
                                            ?: error("Unable to decode MVDocklessDetails.smallImage!"),
                                        mapIcon = mapImage.toPersistentImage()
                                            ?: error("Unable to decode MVDocklessDetails.mapImage!"),
                                        fuelLevel = null,
                                        batteryLevel = takeIf { isSetBatteryLevel() }?.run { batteryLevel },
                                        numberOfHelmets = takeIf { isSetNumOfHelmets() }?.run { numOfHelmets },
                                        numberOfSeats = null,
                                        drivingRate = takeIf { isSetDrivingRate() }?.run { drivingRate }
                                    )
                                }
                            else error("Unknown MVDocklessInfo: $info")
                        },
                        deepLink = takeIf { isSetDeepLink() }?.run { deepLink.toExternalLink() },
                        integrationItem = integrationItem.takeIf { isSetIntegrationItem() }
                            ?.toFenteTixIntegrationItem(),
                        serviceId = "$serviceId"
                    )
                }

                it.isSetLineLeg() -> with(it.lineLeg) {
                    // Plain line legs are delegated wholly to toLineLegModel, which also builds
                    // each alternative of the multi-line leg below.
                    toLineLegModel()
                }

                it.isSetLineWithAlternativesLeg() -> with(it.lineWithAlternativesLeg) {
                    // Alternatives keep the server's order, so bestAlternativeIndex is passed
                    // through unchanged as the index of the primary line leg.
                    LineWithAlternativesLeg(
                        primaryLineLegIndex = bestAlternativeIndex,
                        lineLegs = alternativeLines.map {
                            it.toLineLegModel()
                        }
                    )
                }

                it.isSetPathwayWalkLeg() -> with(it.pathwayWalkLeg) {
                    // Origin and destination share the metro id. Without a destination parent
                    // stop, the destination falls back to the origin stop, so metro 5 and stop 42
                    // yield MetroEntityId("5", "42") for both. Pathway ids are null when unset.
                    PathwayWalkLeg(
                        timeInterval = time.toTimeSpan(),
                        originStopId = MetroEntityId("$metroId", "$stopId"),
                        originPathwayId = if (isSetOriginPathwayId()) "$originPathwayId" else null,
                        destinationStopId = MetroEntityId(
                            "$metroId",
                            "${
                                if (isSetDestParentStopId()) {
                                    destParentStopId
                                } else {
                                    stopId
                                }
                            }"
                        ),
                        destinationPathwayId = if (isSetDestinationPathwayId()) "$destinationPathwayId" else null
                    )
                }

                it.isSetTaxiLeg() -> with(it.taxiLeg) {
                    // Taxi provider is keyed by metro and taxi id; price and deep link parameters
                    // are null when unset, and the ordering wait time is copied as given.
                    TaxiLeg(
                        route = toJourneyModel(
                            time,
                            journey,
                            shape
                        ),
                        providerId = MetroEntityId("$metroId", "$taxiId"),
                        price = takeIf { isSetTaxiPrice() }?.run { taxiPrice.toTaxiPrice() },
                        approximateOrderWaitingTime = approxWaitingSecFromOrdering,
                        deepLinkParameters = takeIf { isSetCustomParameters() }?.run { customParameters.toParameterMap() }
                    )
                }

                it.isSetWaitToLineLeg() -> with(it.waitToLineLeg) {
                    // Reads the numeric metro id field before the local exists and keeps its
                    // string form for the ids built below.
                    val metroId = "$metroId"
                    // Without future departure times the leg still gets a DeparturesInfo holding
                    // an empty schedule and null, so consumers never see a missing departures
                    // value.
                    WaitToLineLeg(
                        timeInterval = time.toTimeSpan(),
                        waitToLine = MetroEntityId(metroId, "$waitToLineId"),
                        waitAtStop = MetroEntityId(metroId, "$waitAtStopId"),
                        dropOffStop = MetroEntityId(metroId, "$departOnStopId"),
                        departuresInfo = if (isSetFutureDepartureTimes()) futureDepartureTimes.toArrivalsModel(
                            MetroEntityId(metroId, "$waitToLineId"),
                            MetroEntityId(metroId, "$waitAtStopId")
                        ) else DeparturesInfo(Schedule2(emptyList()), null),
                        serviceAlert = if (isSetServiceAlert()) {
                            // Alert digest uses the same string metro id as the other ids of this
                            // leg and is built only when the alert is set.
                            serviceAlert.toLineAlertDigest(metroId)
                        } else null,
                        waitOnVehicle = waitOnVehicle
                    )
                }

                it.isSetWaitToMultiLineLeg() -> with(it.waitToMultiLineLeg) {
                    val metroId = "$metroId"
                    // Each alternative becomes a full WaitToLineLeg. Its line id, time,
                    // departures, alert and wait-on-vehicle flag come from the alternative, while
                    // the wait stop and drop-off stop come from the parent leg and so are the same
                    // for all. The primary index is narrowed with toInt, and the custom image is
                    // null when unset.
                    WaitToMultiLineLeg(
                        waitLegs = alternatives.map {
                            WaitToLineLeg(
                                timeInterval = it.time.toTimeSpan(),
                                waitToLine = MetroEntityId(metroId, "${it.waitToLineId}"),
                                waitAtStop = MetroEntityId(metroId, "$waitAtStopId"),
                                dropOffStop = MetroEntityId(metroId, "$departOnStopId"),
                                departuresInfo = if (it.isSetFutureDepartureTimes()) it.futureDepartureTimes.toArrivalsModel(
                                    MetroEntityId(metroId, "${it.waitToLineId}"),
                                    MetroEntityId(metroId, "$waitAtStopId")
                                ) else DeparturesInfo(Schedule2(emptyList()), null),
                                serviceAlert = if (it.isSetServiceAlert()) {
                                    it.serviceAlert.toLineAlertDigest(metroId)
                                } else null,
                                waitOnVehicle = it.waitOnVehicle
                            )
                        },
                        primaryWaitLegIndex = primaryAlternativeIndex.toInt(),
                        customImage = if (isSetMultiLinesImage()) multiLinesImage.toPersistentImage() else null
                    )
                }

                it.isSetWaitToTaxiLeg() -> with(it.waitToTaxiLeg) {
                    // Mirrors the taxi leg, but with a time interval instead of a route and a wait
                    // location converted with null as argument.
                    WaitToTaxiLeg(
                        timeInterval = time.toTimeSpan(),
                        providerId = MetroEntityId("$metroId", "$taxiId"),
                        waitAtLocation = waitAtLocation.toLocationDescriptor(null),
                        price = takeIf { isSetTaxiPrice() }?.run { taxiPrice.toTaxiPrice() },
                        approximateOrderWaitingTime = approxWaitingSecFromOrdering,
                        deepLinkParameters = takeIf { isSetCustomParameters() }?.run { customParameters.toParameterMap() }
                    )
                }

                it.isSetWalkLeg() -> with(it.walkLeg) {
                    // Calories are null when unset; each walking instruction becomes a turn
                    // instruction.
                    WalkLeg(
                        route = toJourneyModel(
                            time,
                            journey,
                            shape
                        ),
                        instructions = walkingInstructoins.map { it.toTurnInstruction() },
                        caloriesBurn = if (isSetCaloriesBurn()) caloriesBurn else null
                    )
                }

                else -> error("Unsupported leg: $it")
            }
        }
    ).run {
        // Reverse geocoding runs on the fully built entity, and its result, not the unconverted
        // one, is what gets stored and converted.
        itineraryEntityReverseGeocoder.reverseGeocodeItinerary(this)
    }.let { itineraryEntity ->
        val rawItineraryEntity = decodeRawItinerary(requestId, itinerary)
        // Entity is added under this decoder's requestId, with shouldSave forwarded as replace.
        itineraryEntitiesRepository.addItineraryEntity(
            entity = itineraryEntity,
            replace = shouldSave
        )
        // Raw record, built just above from the same message, is added with shouldSave as
        // enforceUniqueId; both adds happen before conversion, so the collector and converter run
        // after storage.
        rawItineraryEntitiesRepository.addRawItineraryEntity(
            rawItineraryEntity,
            enforceUniqueId = shouldSave
        )
        // Conversion needs the geocoded entity, the data the collector loads for it and the raw
        // record; its result is the return value of decodeItinerary.
        itineraryEntityConverter.convertItinerary(
            itineraryEntity = itineraryEntity,
            entitiesData = itineraryDataCollector.loadItineraryEntitiesData(itinerary = itineraryEntity),
            rawItinerary = rawItineraryEntity
        )
    }

    // The shared output stream is only used while holding the mutex.
    suspend fun decodeRawItinerary(requestId: String, itinerary: MVTripPlanItinerary) =
        mutex.withLock {
            // Serializer writes into the shared stream, and a null result is turned into
            // IOException, so a returned record always holds bytes. The id is the message guid,
            // the same id the decoded entity uses.
            RawItineraryEntity(
                requestId = requestId,
                id = itinerary.guid,
                serverRawData = ThriftSerializer.serialize(itinerary, outputStream)
                    ?: throw IOException("Unable to convert MVTripPlanItinerary to bytes!")
            )
        }

    /**
     * Flushes both repositories for this decoder's requestId: entities first, then raw records.
     * Either null result throws IllegalStateException, and a raw failure throws after the entities
     * step has already run. Only the persisted entities are returned.
     */
    suspend fun persist(): ItineraryEntities {
        val itineraryEntities = itineraryEntitiesRepository.persistItineraryEntities(requestId = requestId)
            ?: error("Unable to persist itinerary entities!")
        rawItineraryEntitiesRepository.persistRawItineraryEntities(requestId = requestId)
            ?: error("Unable to persist raw itinerary entities!")
        return itineraryEntities
    }
}
