/*
 * convert takes one MVTripPlanLeg and checks its union fields in a fixed order, building the app
 * Leg for the first field that is set. Line, wait-to-line and wait-to-multi-line legs are decoded
 * entirely by ItineraryProtocol. Walk, bicycle, rental, car, taxi and dockless legs are assembled
 * here from a time range, the journey's two ends, a shape and turn instructions. The three fields
 * are the only shared state: entities serves every stop and location lookup, while metroContext
 * and configuration reach only the two wait-to-line decoders. A leg with no handled field, or a
 * dockless vehicle type that is not listed, ends in BadResponseException.
 */
package app.map.overlay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.collections3.Converter;
import app.collections3.ThrowingFunction;
import app.core.MetroContext;
import app.bridge.ProtocolConverters;
import app.protocol.ProtocolConvertersKt;
import app.util.ImmutablePair;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.database.DbEntityRef;
import com.cytadex.fentetix.FenteTixIntegrationItem;
import com.cytadex.image.ImageConverter;
import com.cytadex.itinerary.ItineraryProtocol;
import com.cytadex.itinerary.model.TurnInstruction;
import com.cytadex.itinerary.model.leg.BicycleLeg;
import com.cytadex.itinerary.model.leg.BicycleRentalLeg;
import com.cytadex.itinerary.model.leg.CarLeg;
import com.cytadex.itinerary.model.leg.DocklessBicycleLeg;
import com.cytadex.itinerary.model.leg.DocklessCarLeg;
import com.cytadex.itinerary.model.leg.DocklessMopedLeg;
import com.cytadex.itinerary.model.leg.DocklessScooterLeg;
import com.cytadex.itinerary.model.leg.Leg;
import com.cytadex.itinerary.model.leg.MultiTransitLinesLeg;
import com.cytadex.itinerary.model.leg.PathwayWalkLeg;
import com.cytadex.itinerary.model.leg.TaxiLeg;
import com.cytadex.itinerary.model.leg.TransitLineLeg;
import com.cytadex.itinerary.model.leg.WaitToTaxiLeg;
import com.cytadex.itinerary.model.leg.WalkLeg;
import com.cytadex.metroentities.MetroEntityIndex;
import com.cytadex.network.model.ServerId;
import com.cytadex.taxi.TaxiPrice;
import com.cytadex.taxi.TaxiPriceConverter;
import com.cytadex.transit.BicycleStop;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.transit.TransitStop;
import com.cytadex.tripplanner.TripPlannerIntermediateLocationType;
import com.cytadex.util.time.Time;
import com.telmezo.cytadex.protocol.tripplanner.MVBicycleLeg;
import com.telmezo.cytadex.protocol.tripplanner.MVBicycleRentalLeg;
import com.telmezo.cytadex.protocol.tripplanner.MVCarLeg;
import com.telmezo.cytadex.protocol.tripplanner.MVDocklessCarDetails;
import com.telmezo.cytadex.protocol.tripplanner.MVDocklessDetails;
import com.telmezo.cytadex.protocol.tripplanner.MVDocklessLeg;
import com.telmezo.cytadex.protocol.tripplanner.MVJourney;
import com.telmezo.cytadex.protocol.tripplanner.MVLineLeg;
import com.telmezo.cytadex.protocol.tripplanner.MVLineWithAlternativesLeg;
import com.telmezo.cytadex.protocol.tripplanner.MVPathwayWalkLeg;
import com.telmezo.cytadex.protocol.tripplanner.MVTaxiLeg;
import com.telmezo.cytadex.protocol.tripplanner.MVTaxiLegCustomDeepLinkParameter;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanLeg;
import com.telmezo.cytadex.protocol.tripplanner.MVWaitToTaxiLeg;
import com.telmezo.cytadex.protocol.tripplanner.MVWalkLeg;
import com.telmezo.cytadex.protocol.tripplanner.MVWalkingInstruction;
import com.telmezo.cytadex.protocol.tripplannerroute.MVIntermediateLocationType;

import config.AppConfiguration;

import fentetix.FenteTixIntegrationConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Decodes each leg of a trip plan itinerary from its protocol union into the app's leg, looking
 * its stops and lines up in the entity index of the response.
 */
public final class BannerLoadListener implements Converter, ThrowingFunction {

    /**
     * This is read only when decoding wait-to-line and wait-to-multi-line legs.
     */
    @NonNull
    public final MetroContext metroContext;

    /**
     * Like metroContext, this is passed only to the two wait-to-line decoders.
     */
    @NonNull
    public final AppConfiguration configuration;

    /**
     * This is the response's entity index. Every ItineraryProtocol decoder that takes an index
     * gets this one, and pathway stops and rental bicycle stops are looked up in it directly.
     */
    @NonNull
    public final MetroEntityIndex entities;

    public BannerLoadListener(@NonNull MetroContext metroContext, @NonNull AppConfiguration configuration, @NonNull MetroEntityIndex entities) {
        this.metroContext = metroContext;
        this.configuration = configuration;
        this.entities = entities;
    }

    /**
     * A non-MVTripPlanLeg argument fails at the cast. The order of the checks below matters only
     * in that the first set field decides which leg class is built.
     */
    @Override
    public final Object convert(Object obj) {
        MVTripPlanLeg leg = (MVTripPlanLeg) obj;
        if (leg.isSetWalkLeg()) {
            MVWalkLeg walkLeg = leg.getWalkLeg();
            // The pair's first and second become the leg's first two constructor arguments, in
            // that order. Each non-delegated leg below repeats this pattern.
            ImmutablePair<Time, Time> times = ItineraryProtocol.decodeRealTimeRange(walkLeg.time);
            MVJourney journey = walkLeg.journey;
            // origin and destination resolve the journey ends through entities. The type helper
            // turns a missing end type into null instead of converting it.
            return new WalkLeg(times.first, times.second, origin(journey), destination(journey), ItineraryProtocol.decodePolylon(walkLeg.shape),
                    type(journey.originType), type(journey.destinationType), instructions(walkLeg.walkingInstructoins), walkLeg.caloriesBurn);
        }
        if (leg.isSetLineLeg()) {
            return ItineraryProtocol.decodeTransitLineLeg(leg.getLineLeg(), entities);
        }
        if (leg.isSetBicycleLeg()) {
            MVBicycleLeg bicycleLeg = leg.getBicycleLeg();
            ImmutablePair<Time, Time> times = ItineraryProtocol.decodeRealTimeRange(bicycleLeg.time);
            MVJourney journey = bicycleLeg.journey;
            return new BicycleLeg(times.first, times.second, origin(journey), destination(journey), ItineraryProtocol.decodePolylon(bicycleLeg.shape),
                    type(journey.originType), type(journey.destinationType), instructions(bicycleLeg.cyclingInstructions));
        }
        if (leg.isSetBicycleRentalLeg()) {
            MVBicycleRentalLeg rentalLeg = leg.getBicycleRentalLeg();
            ImmutablePair<Time, Time> times = ItineraryProtocol.decodeRealTimeRange(rentalLeg.time);
            MVJourney journey = rentalLeg.journey;
            // Both nearby-stop lists become reference lists, empty for a null list. The
            // integration item is decoded only when present and is otherwise passed as null.
            return new BicycleRentalLeg(times.first, times.second, origin(journey), destination(journey), ItineraryProtocol.decodePolylon(rentalLeg.shape),
                    type(journey.originType), type(journey.destinationType), instructions(rentalLeg.cyclingInstructions),
                    bicycleStopRefs(rentalLeg.originNearbyBicycleStopIds), bicycleStopRefs(rentalLeg.destNearbyBicycleStopIds),
                    rentalLeg.integrationItem != null ? FenteTixIntegrationConverter.decodeIntegrationItem(rentalLeg.integrationItem) : null);
        }
        if (leg.isSetLineWithAlternativesLeg()) {
            MVLineWithAlternativesLeg alternativesLeg = leg.getLineWithAlternativesLeg();
            // Alternatives are decoded in list order, so bestAlternativeIndex still picks the same
            // one. For example, lines [A, B, C] with index 1 select B both here and in the result.
            List<TransitLineLeg> alternatives = new ArrayList<>();
            for (MVLineLeg lineLeg : alternativesLeg.alternativeLines) {
                alternatives.add(ItineraryProtocol.decodeTransitLineLeg(lineLeg, entities));
            }
            return new MultiTransitLinesLeg(alternatives, alternativesLeg.bestAlternativeIndex);
        }
        if (leg.isSetCarLeg()) {
            MVCarLeg carLeg = leg.getCarLeg();
            ImmutablePair<Time, Time> times = ItineraryProtocol.decodeRealTimeRange(carLeg.time);
            MVJourney journey = carLeg.journey;
            // fuelCost goes through ProtocolConverters.toCurrencyAmount, and a null integration
            // item stays null.
            return new CarLeg(times.first, times.second, origin(journey), destination(journey), ItineraryProtocol.decodePolylon(carLeg.shape),
                    type(journey.originType), type(journey.destinationType), ProtocolConverters.toCurrencyAmount(carLeg.fuelCost),
                    carLeg.integrationItem != null ? FenteTixIntegrationConverter.decodeIntegrationItem(carLeg.integrationItem) : null);
        }
        if (leg.isSetPathwayWalkLeg()) {
            MVPathwayWalkLeg pathwayLeg = leg.getPathwayWalkLeg();
            ImmutablePair<Time, Time> times = ItineraryProtocol.decodeRealTimeRange(pathwayLeg.time);
            ServerId stopId = new ServerId(pathwayLeg.stopId);
            // If the index holds the stop, the reference carries the stop itself. Otherwise it is
            // built from the bare id, so an unknown stop does not fail the decode.
            TransitStop stop = entities.findStop(stopId);
            DbEntityRef<TransitStop> stopRef = stop != null ? DbEntityRef.newTransitStopRef(stop) : DbEntityRef.newTransitStopRef(stopId);
            // Each pathway id becomes a ServerId only when its optional field is set; otherwise it
            // is passed as null.
            return new PathwayWalkLeg(times.first, times.second, stopRef,
                    pathwayLeg.isSetOriginPathwayId() ? new ServerId(pathwayLeg.originPathwayId) : null,
                    pathwayLeg.isSetDestinationPathwayId() ? new ServerId(pathwayLeg.destinationPathwayId) : null);
        }
        if (leg.isSetTaxiLeg()) {
            MVTaxiLeg taxiLeg = leg.getTaxiLeg();
            ImmutablePair<Time, Time> times = ItineraryProtocol.decodeRealTimeRange(taxiLeg.time);
            MVJourney journey = taxiLeg.journey;
            // taxiId is wrapped without an isSet check. customParameters keeps a null list as
            // null, and a missing price stays null, with no call to the converter.
            return new TaxiLeg(times.first, times.second, origin(journey), destination(journey), ItineraryProtocol.decodePolylon(taxiLeg.shape),
                    type(journey.originType), type(journey.destinationType), new ServerId(taxiLeg.taxiId), taxiLeg.numberOfPassengers,
                    customParameters(taxiLeg.customParameters), taxiLeg.taxiPrice != null ? TaxiPriceConverter.fromProtocolPrice(taxiLeg.taxiPrice) : null);
        }
        if (leg.isSetWaitToTaxiLeg()) {
            MVWaitToTaxiLeg waitLeg = leg.getWaitToTaxiLeg();
            ImmutablePair<Time, Time> times = ItineraryProtocol.decodeRealTimeRange(waitLeg.time);
            TaxiPrice price = waitLeg.taxiPrice != null ? TaxiPriceConverter.fromProtocolPrice(waitLeg.taxiPrice) : null;
            // A wait leg has no journey, so its single location is decoded directly, with the same
            // null second argument that origin and destination use.
            return new WaitToTaxiLeg(times.first, times.second, ItineraryProtocol.decodeLocationDescriptor(waitLeg.waitAtLocation, null, entities),
                    new ServerId(waitLeg.taxiId), waitLeg.numberOfPassengers, customParameters(waitLeg.customParameters), price,
                    waitLeg.approxWaitingSecFromOrdering);
        }
        if (leg.isSetWaitToLineLeg()) {
            // Only the two wait-to-line legs need metroContext and configuration besides the
            // index.
            return ItineraryProtocol.decodeWaitToTransitLineLeg(metroContext, configuration, leg.getWaitToLineLeg(), entities);
        }
        if (leg.isSetWaitToMultiLineLeg()) {
            return ItineraryProtocol.decodeWaitToMultiTransitLinesLeg(metroContext, configuration, leg.getWaitToMultiLineLeg(), entities);
        }
        if (leg.isSetDocklessLeg()) {
            return decodeDocklessLeg(leg.getDocklessLeg());
        }
        // This is reached when none of the checked fields is set. getSetField names whatever the
        // union holds, which may be a field this method does not handle.
        throw new BadResponseException("Unsupported trip plan leg: " + leg.getSetField());
    }

    /**
     * The parts shared by every dockless leg are decoded once: times, ends, instructions,
     * serviceId, skip flag, deep link and integration item. Car details are checked first;
     * otherwise the dockless details' type picks the bicycle, scooter or moped class.
     */
    @NonNull
    private Leg decodeDocklessLeg(@NonNull MVDocklessLeg docklessLeg) {
        ImmutablePair<Time, Time> times = ItineraryProtocol.decodeRealTimeRange(docklessLeg.time);
        MVJourney journey = docklessLeg.journey;
        LocationDescriptor origin = origin(journey);
        LocationDescriptor destination = destination(journey);
        List<TurnInstruction> instructions = instructions(docklessLeg.instructions);
        ServerId serviceId = new ServerId(docklessLeg.serviceId);
        // A boxed Boolean lets an unset field stay null, so it is told apart from an explicit
        // false.
        Boolean shouldSkipItinerary = docklessLeg.isSetShouldSkipItinerary() ? Boolean.valueOf(docklessLeg.shouldSkipItinerary) : null;
        app.model.AppDeepLink2 deepLink = docklessLeg.deepLink != null ? ProtocolConvertersKt.toExternalLink(docklessLeg.deepLink) : null;
        FenteTixIntegrationItem integrationItem = docklessLeg.integrationItem != null ? FenteTixIntegrationConverter.decodeIntegrationItem(docklessLeg.integrationItem) : null;
        if (docklessLeg.info.isSetCarDetails()) {
            MVDocklessCarDetails car = docklessLeg.info.getCarDetails();
            // An unset battery level, fuel level or seat count becomes -1; a car with no fuel
            // level, for example, gets fuelLevel -1. The car's own service id is null when unset
            // and is separate from the leg's serviceId.
            DocklessCarLeg.DocklessCarLegInfo info = new DocklessCarLeg.DocklessCarLegInfo(car.id, car.operatorName, car.name,
                    ImageConverter.toImageFromProto(car.smallImage), ImageConverter.toImageFromProto(car.largeImage), ImageConverter.toImageFromProto(car.mapImage),
                    new ServerId(car.operatorId), car.isSetBatteryLevel() ? car.batteryLevel : -1, car.isSetFuelLevel() ? car.fuelLevel : -1,
                    car.isSetNumOfSeats() ? car.numOfSeats : -1, car.drivingRate, car.isSetServiceId() ? new ServerId(car.serviceId) : null);
            return new DocklessCarLeg(times.first, times.second, origin, destination, ItineraryProtocol.decodePolylon(docklessLeg.shape),
                    type(journey.originType), type(journey.destinationType), instructions, info, serviceId, shouldSkipItinerary, deepLink, integrationItem);
        }
        MVDocklessDetails details = docklessLeg.info.getDocklessDetails();
        // -1 marks an unset battery level or helmet count for the bicycle and scooter infos. The
        // moped info instead receives the isSet flag together with the raw batteryLevel.
        int batteryLevel = details.isSetBatteryLevel() ? details.batteryLevel : -1;
        int numOfHelmets = details.isSetNumOfHelmets() ? details.numOfHelmets : -1;
        ServerId detailsServiceId = details.isSetServiceId() ? new ServerId(details.serviceId) : null;
        switch (details.type) {
            case BIKE:
            case ELECTRIC_BIKE:
                // BIKE and ELECTRIC_BIKE share one leg class, and the boolean argument is true
                // only for ELECTRIC_BIKE.
                return new DocklessBicycleLeg(times.first, times.second, origin, destination, ItineraryProtocol.decodePolylon(docklessLeg.shape),
                        type(journey.originType), type(journey.destinationType), instructions,
                        new DocklessBicycleLeg.DocklessBicycleLegInfo(details.id, details.operatorName, details.vehicleName,
                                ImageConverter.toImageFromProto(details.smallImage), ImageConverter.toImageFromProto(details.largeImage),
                                ImageConverter.toImageFromProto(details.mapImage), new ServerId(details.operatorId),
                                details.type == com.telmezo.cytadex.protocol.mapitems.MVDocklessVehicleType.ELECTRIC_BIKE,
                                batteryLevel, numOfHelmets, details.drivingRate, detailsServiceId),
                        serviceId, shouldSkipItinerary, deepLink, integrationItem);
            case ELECTRIC_SCOOTER:
            case KICK_SCOOTER:
                // The boolean argument is true only for ELECTRIC_SCOOTER and false for
                // KICK_SCOOTER.
                return new DocklessScooterLeg(times.first, times.second, origin, destination, ItineraryProtocol.decodePolylon(docklessLeg.shape),
                        type(journey.originType), type(journey.destinationType), instructions,
                        new DocklessScooterLeg.DocklessScooterLegInfo(details.id, details.operatorName, details.vehicleName,
                                ImageConverter.toImageFromProto(details.smallImage), ImageConverter.toImageFromProto(details.largeImage),
                                ImageConverter.toImageFromProto(details.mapImage), new ServerId(details.operatorId),
                                details.type == com.telmezo.cytadex.protocol.mapitems.MVDocklessVehicleType.ELECTRIC_SCOOTER,
                                batteryLevel, numOfHelmets, details.drivingRate, detailsServiceId),
                        serviceId, shouldSkipItinerary, deepLink, integrationItem);
            case MOPED:
                // Unlike the other two infos, this one gets isSetBatteryLevel and batteryLevel as
                // they are, not the -1 form.
                return new DocklessMopedLeg(times.first, times.second, origin, destination, ItineraryProtocol.decodePolylon(docklessLeg.shape),
                        type(journey.originType), type(journey.destinationType), instructions,
                        new DocklessMopedLeg.DocklessMopedLegInfo(details.id, details.operatorName, details.vehicleName,
                                ImageConverter.toImageFromProto(details.smallImage), ImageConverter.toImageFromProto(details.largeImage),
                                ImageConverter.toImageFromProto(details.mapImage), new ServerId(details.operatorId),
                                details.isSetBatteryLevel(), details.batteryLevel, numOfHelmets, details.drivingRate, detailsServiceId),
                        serviceId, shouldSkipItinerary, deepLink, integrationItem);
            // Any vehicle type without a case above ends the whole leg decode with
            // BadResponseException.
            default:
                throw new BadResponseException("Unsupported dockless vehicle type: " + details.type);
        }
    }

    @NonNull
    private LocationDescriptor origin(@NonNull MVJourney journey) {
        // The null second argument is the same one used for every location decoded in this class.
        return ItineraryProtocol.decodeLocationDescriptor(journey.origin, null, entities);
    }

    @NonNull
    private LocationDescriptor destination(@NonNull MVJourney journey) {
        return ItineraryProtocol.decodeLocationDescriptor(journey.dest, null, entities);
    }

    @Nullable
    private static TripPlannerIntermediateLocationType type(@Nullable MVIntermediateLocationType type) {
        // A null end type stays null; only a present one is converted.
        return type != null ? ItineraryProtocol.toTripPlannerIntermediateLocationType(type) : null;
    }

    @NonNull
    private static List<TurnInstruction> instructions(@Nullable List<MVWalkingInstruction> instructions) {
        // This always returns a new list, in input order and empty for null input. The walking,
        // cycling and dockless instruction lists all share the MVWalkingInstruction element type,
        // so one helper serves every leg.
        List<TurnInstruction> turns = new ArrayList<>();
        if (instructions != null) {
            for (MVWalkingInstruction instruction : instructions) {
                turns.add(ItineraryProtocol.toTurnInstruction(instruction));
            }
        }
        return turns;
    }

    /** The nearby bicycle stops of a rental leg, resolved when the index holds them. */
    @NonNull
    private List<DbEntityRef<BicycleStop>> bicycleStopRefs(@Nullable List<Integer> stopIds) {
        List<DbEntityRef<BicycleStop>> refs = new ArrayList<>();
        if (stopIds != null) {
            for (Integer id : stopIds) {
                // One reference is added per id, keeping input order and any repeats; a null list
                // gives an empty result.
                ServerId stopId = new ServerId(id);
                refs.add(new DbEntityRef<>(stopId, entities.bicycleStops.get(stopId)));
            }
        }
        return refs;
    }

    @Nullable
    private static Map<String, String> customParameters(@Nullable List<MVTaxiLegCustomDeepLinkParameter> parameters) {
        // A null list gives a null map, not an empty one, so a leg without parameters stays
        // distinct from one with an empty list.
        if (parameters == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        for (MVTaxiLegCustomDeepLinkParameter parameter : parameters) {
            // A repeated key keeps the last value; for example, [(a,1), (a,2)] gives {a=2}.
            map.put(parameter.key, parameter.value);
        }
        return map;
    }
}
