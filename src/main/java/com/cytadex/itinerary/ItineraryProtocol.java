/*
 * Converts trip-planning data between the app's itinerary and leg models and the generated
 * protocol messages, in both directions. Encoding starts at encodeItinerary, which runs every leg
 * through LegProtocolVisitor and builds legs from shared helpers such as encodeTime, encodeJourney
 * and encodeShape. Decoding starts at decodeTripPlanResult, which handles one streamed
 * sectioned-response message at a time and calls decodeItinerary for full itineraries. That method
 * and collectSectionedResponseIds share a caller-supplied map from itinerary guid to protocol
 * itinerary, so a full itinerary must arrive before any update naming its guid. The remaining
 * methods are enum and field mappers, plus collectors that gather stop, bicycle-stop and line ids
 * from protocol itineraries.
 */
package com.cytadex.itinerary;

import androidx.annotation.NonNull;

import app.map.overlay.BannerLoadListener;

import app.util.ImmutablePair;
import app.util.TextUtilities;

import com.cytadex.CytadexApplication;
import com.cytadex.accessibility.AccessibilityPersonalPrefs;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.analytics.AnalyticsFlowKey;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.geo.Polyline;
import com.cytadex.commons.geo.Polylon;
import com.cytadex.commons.request.BadResponseException;
import app.model.AppDeepLink2;
import com.cytadex.core.common.util.ApplicationBugException;
import com.cytadex.database.DbEntityRef;
import com.cytadex.image.ImageConverter;
import com.cytadex.image.model.Image;
import com.cytadex.image.model.ImagePack;
import com.cytadex.commons.utils.Color;
import com.telmezo.cytadex.protocol.common.MVImagePackReferenceWithParams;
import com.telmezo.cytadex.protocol.tripplanner.MVSectionSortType;
import com.telmezo.cytadex.protocol.tripplanner.MVSectionType;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSection;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSectionBranding;
import com.cytadex.tripplanner.TripPlannerSortType;
import com.cytadex.itinerary.model.EmissionLevel;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.itinerary.model.ItineraryMetadata;
import com.cytadex.itinerary.model.ItinerarySection;
import com.cytadex.itinerary.model.ItinerarySectionBranding;
import com.cytadex.itinerary.model.TripPlanConfig;
import com.cytadex.itinerary.model.TurnInstruction;
import com.cytadex.itinerary.model.leg.BicycleLeg;
import com.cytadex.itinerary.model.leg.BicycleRentalLeg;
import com.cytadex.itinerary.model.leg.CarLeg;
import com.cytadex.itinerary.model.leg.CarpoolLeg;
import com.cytadex.itinerary.model.leg.DocklessBicycleLeg;
import com.cytadex.itinerary.model.leg.DocklessCarLeg;
import com.cytadex.itinerary.model.leg.DocklessMopedLeg;
import com.cytadex.itinerary.model.leg.DocklessScooterLeg;
import com.cytadex.itinerary.model.leg.EventLeg;
import com.cytadex.itinerary.model.leg.Leg;
import com.cytadex.itinerary.model.leg.MultiTransitLinesLeg;
import com.cytadex.itinerary.model.leg.PathwayWalkLeg;
import com.cytadex.itinerary.model.leg.TaxiLeg;
import com.cytadex.itinerary.model.leg.TransitLineLeg;
import com.cytadex.itinerary.model.leg.WaitToMultiTransitLinesLeg;
import com.cytadex.itinerary.model.leg.WaitToTaxiLeg;
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg;
import com.cytadex.itinerary.model.leg.WalkLeg;
import com.cytadex.metroentities.EntityIdsCollection;
import com.cytadex.metroentities.MetroEntityIndex;
import com.cytadex.fentetix.FenteTixIntegrationItem;
import com.cytadex.network.model.LongServerId;
import com.cytadex.network.model.ServerId;
import com.cytadex.dordenex.LineServiceAlertDigest;
import com.cytadex.dordenex.ServiceAlertAffectedLine;
import com.cytadex.dordenex.ServiceStatus;
import com.cytadex.taxi.TaxiPriceConverter;
import com.cytadex.taxi.TaxiPrice;
import com.cytadex.transit.BicycleStop;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.transit.Schedule;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitStop;
import com.cytadex.tripplanner.TripPlannerAlgorithmType;
import com.cytadex.tripplanner.TripPlannerIntermediateLocationType;
import com.cytadex.tripplanner.TripPlannerPersonalPrefs;
import com.cytadex.tripplanner.TripPlannerRouteSequence;
import com.cytadex.tripplanner.TripPlannerRouteType;
import com.cytadex.tripplanner.TripPlannerTime;
import com.cytadex.tripplanner.TripPlannerTransportType;
import com.cytadex.util.ColorScheme;
import com.cytadex.util.CurrencyAmount;
import com.cytadex.util.time.StopRealTimeInformation;
import com.cytadex.util.time.Time;
import com.cytadex.util.time.TimeUtils;
import com.cytadex.view.cc.CompositeAdapter;
import com.telmezo.cytadex.protocol.common.MVExternalAppData;
import com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams;
import com.telmezo.cytadex.protocol.common.MVLocationDescriptor;
import com.telmezo.cytadex.protocol.common.MVLocationType;
import com.telmezo.cytadex.protocol.common.MVRouteType;
import com.telmezo.cytadex.protocol.fare.MVItineraryFare;
import com.telmezo.cytadex.protocol.fare.MVLegFare;
import com.telmezo.cytadex.protocol.linearrivals.MVArrival;
import com.telmezo.cytadex.protocol.mapitems.MVDocklessVehicleType;
import com.telmezo.cytadex.protocol.dordeNex.MVAffectedLine;
import com.telmezo.cytadex.protocol.dordeNex.MVLineAlertDigest;
import com.telmezo.cytadex.protocol.taxi.MVTaxiPrice;
import com.telmezo.cytadex.protocol.tripplanner.MVAbsoluteDirection;
import com.telmezo.cytadex.protocol.tripplanner.MVAlgorithmType;
import com.telmezo.cytadex.protocol.tripplanner.MVBicycleLeg;
import com.telmezo.cytadex.protocol.tripplanner.MVBicycleRentalLeg;
import com.telmezo.cytadex.protocol.tripplanner.MVCarLeg;
import com.telmezo.cytadex.protocol.tripplanner.MVCarPoolSource;
import com.telmezo.cytadex.protocol.tripplanner.MVDocklessCarDetails;
import com.telmezo.cytadex.protocol.tripplanner.MVDocklessDetails;
import com.telmezo.cytadex.protocol.tripplanner.MVDocklessInfo;
import com.telmezo.cytadex.protocol.tripplanner.MVDocklessLeg;
import com.telmezo.cytadex.protocol.tripplanner.MVEmissionLevel;
import com.telmezo.cytadex.protocol.tripplanner.MVGroupType;
import com.telmezo.cytadex.protocol.tripplanner.MVJourney;
import com.telmezo.cytadex.protocol.tripplanner.MVLineLeg;
import com.telmezo.cytadex.protocol.tripplanner.MVLineWithAlternativesLeg;
import com.telmezo.cytadex.protocol.tripplanner.MVLocationSourceType;
import com.telmezo.cytadex.protocol.tripplanner.MVLocationTarget;
import com.telmezo.cytadex.protocol.tripplanner.MVPathwayWalkLeg;
import com.telmezo.cytadex.protocol.tripplanner.MVPersonalPreferences;
import com.telmezo.cytadex.protocol.tripplanner.MVRelativeDirection;
import com.telmezo.cytadex.protocol.tripplanner.MVTaxiLeg;
import com.telmezo.cytadex.protocol.tripplanner.MVTime;
import com.telmezo.cytadex.protocol.tripplanner.MVTimeType;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanFlexTimeBanner;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItinerary;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItineraryUpdate;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanLeg;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanPref;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanPromotionBanner;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSectionMatchCount;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSectionedResponse;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSections;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanShape;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanTodBanner;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanTransportOptionPref;
import com.telmezo.cytadex.protocol.tripplanner.MVWaitToLineAlternative;
import com.telmezo.cytadex.protocol.tripplanner.MVWaitToLineLeg;
import com.telmezo.cytadex.protocol.tripplanner.MVWaitToLineLegDepartureTimes;
import com.telmezo.cytadex.protocol.tripplanner.MVWaitToMultiLineLeg;
import com.telmezo.cytadex.protocol.tripplanner.MVWaitToTaxiLeg;
import com.telmezo.cytadex.protocol.tripplanner.MVWalkLeg;
import com.telmezo.cytadex.protocol.tripplanner.MVWalkingDirection;
import com.telmezo.cytadex.protocol.tripplanner.MVWalkingInstruction;
import com.telmezo.cytadex.protocol.tripplannerroute.MVIntermediateLocationType;
import com.telmezo.cytadex.protocol.tripplannerroute.MVRouteSequence;

import app.analytics3.AnalyticsEvent;
import app.analytics3.AnalyticsRecorder;

import app.core.MetroContext;

import config.AppConfiguration;
import config.ConfigKeys;

import app.support.MessageFormatter;

import logging.Logger2;

import app.collections3.CollectionConverters;
import app.collections3.CollectionUtils2;
import app.collections3.ThrowingFunction;

import app.bridge.ProtocolConverters;

import fentetix.FenteTixIntegrationConverter;

import capture.AppModule;

import app.serialization.ImageTypeCoder;

import views.ViewInflater;
import servicestatus.ServiceStatusConverter;
import codec.ProtoCodec;
import ids.IdConverter;
import alternatives.AlternativeConverter;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A static utility class for converting {@link Itinerary} and {@link Leg} object types to/from
 * their protocol equivalents.
 */
public final class ItineraryProtocol {

    /**
     * Registry that pairs each concrete leg class with a numeric code and the writer and reader
     * objects for it. It is filled once in the static block below and is read-only after that.
     */
    @NonNull
    public static final ImageTypeCoder LEG_TYPES;

    static {
        // Codes run from 1 to 19, but 6 and 17 are not used. Each class appears exactly once, and
        // so does each code. A new leg type needs an unused code, and its WRITER and READER must
        // be given in that order.
        ImageTypeCoder.Builder builder = new ImageTypeCoder.Builder<>();
        builder.add(1, WalkLeg.class, WalkLeg.WRITER, WalkLeg.READER);
        builder.add(2, TransitLineLeg.class, TransitLineLeg.WRITER, TransitLineLeg.READER);
        builder.add(3, WaitToTransitLineLeg.class, WaitToTransitLineLeg.WRITER, WaitToTransitLineLeg.READER);
        builder.add(4, TaxiLeg.class, TaxiLeg.WRITER, TaxiLeg.READER);
        builder.add(5, WaitToTaxiLeg.class, WaitToTaxiLeg.WRITER, WaitToTaxiLeg.READER);
        builder.add(7, MultiTransitLinesLeg.class, MultiTransitLinesLeg.WRITER, MultiTransitLinesLeg.READER);
        builder.add(8, PathwayWalkLeg.class, PathwayWalkLeg.WRITER, PathwayWalkLeg.READER);
        builder.add(9, WaitToMultiTransitLinesLeg.class, WaitToMultiTransitLinesLeg.WRITER, WaitToMultiTransitLinesLeg.READER);
        builder.add(10, BicycleLeg.class, BicycleLeg.WRITER, BicycleLeg.READER);
        builder.add(11, BicycleRentalLeg.class, BicycleRentalLeg.WRITER, BicycleRentalLeg.READER);
        // EventLeg registers the same SERIALIZER object for both the writer slot and the reader
        // slot. Every other class supplies separate WRITER and READER objects.
        builder.add(12, EventLeg.class, EventLeg.SERIALIZER, EventLeg.SERIALIZER);
        builder.add(13, DocklessCarLeg.class, DocklessCarLeg.WRITER, DocklessCarLeg.READER);
        builder.add(14, DocklessScooterLeg.class, DocklessScooterLeg.WRITER, DocklessScooterLeg.READER);
        builder.add(15, DocklessMopedLeg.class, DocklessMopedLeg.WRITER, DocklessMopedLeg.READER);
        builder.add(16, DocklessBicycleLeg.class, DocklessBicycleLeg.WRITER, DocklessBicycleLeg.READER);
        builder.add(18, CarpoolLeg.class, CarpoolLeg.WRITER, CarpoolLeg.READER);
        builder.add(19, CarLeg.class, CarLeg.WRITER, CarLeg.READER);
        // build() is the last step. Every add call has to come before it, so new leg types go
        // above this line.
        LEG_TYPES = builder.build();
    }

    /**
     * Builds the origin/destination pair that most leg encoders share. The two descriptors are
     * always converted. The intermediate location types are optional and are set only when
     * non-null, so a leg without them sends a journey where those fields are left as the
     * constructor produced them.
     */
    @NonNull
    public static MVJourney encodeJourney(
            @NonNull LocationDescriptor source, @NonNull LocationDescriptor target,
            TripPlannerIntermediateLocationType sourceType, TripPlannerIntermediateLocationType targetType) {
        // Both ends go through the same protocol-descriptor converter, so a stop, bicycle stop or
        // plain coordinate is encoded the same way at either end.
        MVLocationDescriptor protocolSource = ProtocolConverters.toProtocolLocationDescriptor(source);
        MVLocationDescriptor protocolDest = ProtocolConverters.toProtocolLocationDescriptor(target);
        MVJourney journey = new MVJourney(protocolSource, protocolDest);
        if (sourceType != null) {
            journey.originType = toProtocolIntermediateLocationType(sourceType);
        }
        if (targetType != null) {
            journey.destinationType = toProtocolIntermediateLocationType(targetType);
        }
        return journey;
    }

    /**
     * Pairs the protocol form of the descriptor with the protocol form of its coordinate. The
     * coordinate is read from the descriptor's location field, so that field is expected to be
     * populated.
     */
    public static MVLocationTarget encodeLocationTarget(@NonNull LocationDescriptor locationDescriptor) {
        return new MVLocationTarget(ProtocolConverters.toProtocolLocationDescriptor(locationDescriptor), ProtocolConverters.toProtocolLatLon(locationDescriptor.location));
    }

    /**
     * Encodes a single-line ride. LegProtocolVisitor uses it for TransitLineLeg. The line id and
     * every stop id are the plain integer server ids, not entity references.
     */
    @NonNull
    public static MVLineLeg toProtocolLineLeg(@NonNull TransitLineLeg leg) {
        final MVTime time = encodeTime(leg);
        final int lineId = leg.lineRef.getServerId().id;
        // Each stop reference in leg.stops becomes one Integer in the same order. The list order
        // is the stop sequence that collectItineraryIds later reads back as stopSequenceIds.
        final List<Integer> stopIds = CollectionConverters.mapToList(leg.stops, null, new IdConverter(27));
        final MVTripPlanShape shape = encodeShape(leg.polyline);

        MVLineLeg mvLineLeg = new MVLineLeg(time, lineId, stopIds, shape);

        // The trip id is optional. Setting the field without calling markTripIdSet would leave it
        // flagged as unset in the protocol message, so the two lines must stay together.
        LongServerId tripId = leg.tripId;
        if (tripId != null) {
            mvLineLeg.tripId = tripId.id;
            mvLineLeg.markTripIdSet();
        }
        return mvLineLeg;
    }

    /**
     * Merges two preference sources into one protocol message. Slow walking comes from the trip
     * planner prefs, and accessible routes come from the accessibility prefs. Both booleans are
     * always written and flagged as set. The walking limit is added only when a real limit exists.
     */
    @NonNull
    public static MVPersonalPreferences encodePersonalPreferences(@NonNull TripPlannerPersonalPrefs prefs, @NonNull AccessibilityPersonalPrefs accessibilityPrefs) {
        MVPersonalPreferences preferences = new MVPersonalPreferences();
        preferences.isSlowWalking = prefs.isSlowWalking;
        preferences.markIsSlowWalkingSet();
        preferences.isAccessibleRoutes = accessibilityPrefs.isAccessibleRoutes;
        preferences.markIsAccessibleRoutesSet();
        short maxWalkingMinutes = prefs.maxWalkingMinutes;
        // -1 means no max walking preference
        if (maxWalkingMinutes != -1) {
            preferences.maxWalkingMinutes = maxWalkingMinutes;
            preferences.markMaxWalkingMinutesSet();
        }
        return preferences;
    }

    /**
     * Turns each step of the route sequence into one protocol location, in order, using the
     * converter passed to mapToList, and wraps that list in the protocol route sequence.
     */
    @NonNull
    public static MVRouteSequence encodeRouteSequence(@NonNull TripPlannerRouteSequence routeSequence) {
        List locations = CollectionConverters.mapToList(routeSequence.steps, null, new ViewInflater(4));
        return new MVRouteSequence(locations);
    }

    /**
     * Converts an app itinerary to its protocol form. Each leg is converted by LegProtocolVisitor.
     * The result is null, not an exception, when any leg has no protocol form. Metadata fields are
     * copied across, and the numeric group type is mapped back to the protocol enum.
     */
    public static MVTripPlanItinerary encodeItinerary(@NonNull Itinerary itinerary) {
        // The legs are wrapped as an unmodifiable view before mapping, so the conversion cannot
        // alter the itinerary's own list.
        List<MVTripPlanLeg> protocolTripPlanLegs = CollectionConverters.mapToList(Collections.unmodifiableList(itinerary.legs), null, new LegProtocolVisitor());

        // Legs without a protocol form (carpool, event) make the itinerary unencodable
        if (protocolTripPlanLegs.contains(null)) {
            return null;
        }

        ItineraryMetadata metadata = itinerary.metadata;

        ServerId sectionServerId = metadata.sectionId;
        // A missing section id is sent as -1. decodeItineraryMetadata always wraps the incoming
        // integer in a ServerId, so a round trip gives a ServerId of -1 rather than null.
        int sectionId = sectionServerId == null ? -1 : sectionServerId.id;
        MVGroupType groupType;
        // This is the inverse of the switch in decodeItineraryMetadata: 0 NONE, 1 NO_GROUPING, 2
        // LINE_GROUPING, 3 STOP_GROUPING. For example, groupType 2 encodes as LINE_GROUPING and
        // decodes back to 2. Any other number throws, so a new group type must be added to both
        // switches.
        switch (metadata.groupType) {
            case 0:
                groupType = MVGroupType.NONE;
                break;
            case 1:
                groupType = MVGroupType.NO_GROUPING;
                break;
            case 2:
                groupType = MVGroupType.LINE_GROUPING;
                break;
            case 3:
                groupType = MVGroupType.STOP_GROUPING;
                break;
            default:
                throw new IllegalArgumentException("Unknown itinerary group type: " + metadata.groupType);
        }
        String groupKey = metadata.groupKey;
        boolean hasNext = metadata.hasNext;
        boolean hasPrev = metadata.hasPrev;
        boolean relevantForRealtime = metadata.relevantForRealtime;
        boolean isAccessible = metadata.isAccessible;

        // The final constructor argument is always false here, whatever the metadata holds.
        MVTripPlanItinerary protocolItinerary = new MVTripPlanItinerary(itinerary.guid, sectionId, groupType, groupKey, protocolTripPlanLegs, hasNext, hasPrev, relevantForRealtime, isAccessible, false);

        // serverContext is copied as-is, even when null. preferredId is assigned only when
        // present, so a null never overwrites the message's default.
        protocolItinerary.serverContext = metadata.serverContext;
        if (metadata.preferredId != null) {
            protocolItinerary.preferredId = metadata.preferredId;
        }
        return protocolItinerary;
    }

    /**
     * Packs a leg's start and end instants into the protocol time. Only the start time's
     * isRealTime flag is consulted, so a leg whose end is real-time but whose start is not is sent
     * as not real-time.
     */
    @NonNull
    public static MVTime encodeTime(@NonNull Leg leg) {
        boolean realTime = leg.getStartTime().isRealTime();
        long startTime = leg.getStartTime().getTime();
        long endTime = leg.getEndTime().getTime();
        return new MVTime(startTime, endTime, realTime);
    }

    /**
     * Sends the polyline as its length plus the LatLonE6 encoding of its points. decodePolylon
     * reverses this and treats a non-positive length as unknown.
     */
    @NonNull
    public static MVTripPlanShape encodeShape(@NonNull Polyline shape) {
        double distance = shape.getLength();
        String encodedPoints = LatLonE6.encode(shape.getPoints());
        return new MVTripPlanShape(distance, encodedPoints);
    }

    /**
     * Adds the descriptor's id to the builder when the descriptor is a stop or a bicycle stop. Ids
     * of zero or below are skipped, and other location types add nothing. Stops go through
     * addStopId, while bicycle stops go straight into the builder's bicycleStopIds set.
     */
    public static void collectLocationIds(@NonNull EntityIdsCollection.Builder idsBuilder, @NonNull MVLocationDescriptor descriptor) {
        if (MVLocationType.Stop.equals(descriptor.type)) {
            int id = descriptor.id;
            if (id > 0) {
                idsBuilder.addStopId(id);
            }
        }
        if (MVLocationType.BicycleStop.equals(descriptor.type)) {
            int id = descriptor.id;
            if (id > 0) {
                idsBuilder.bicycleStopIds.add(id);
            }
        }
    }

    /**
     * Walks every leg of a protocol itinerary and records the stop, bicycle-stop and line ids it
     * refers to, presumably so the entities can be loaded before decoding. Each leg is a union, so
     * the first is-set check that matches handles the leg and continue moves on. Leg kinds with no
     * branch here, such as car legs, add no ids.
     */
    public static void collectItineraryIds(@NonNull EntityIdsCollection.Builder idsBuilder, @NonNull MVTripPlanItinerary itinerary) {
        // The builder's own set is held in a local, so the additions in the rental branch below go
        // straight into the builder.
        HashSet bicycleStopIds = idsBuilder.bicycleStopIds;
        for (MVTripPlanLeg leg : itinerary.legs) {
            if (leg.isSetWalkLeg()) {
                MVJourney journey = leg.getWalkLeg().journey;
                collectLocationIds(idsBuilder, journey.origin);
                collectLocationIds(idsBuilder, journey.dest);
                continue;
            }
            if (leg.isSetBicycleLeg()) {
                MVJourney journey = leg.getBicycleLeg().journey;
                collectLocationIds(idsBuilder, journey.origin);
                collectLocationIds(idsBuilder, journey.dest);
                continue;
            }
            // Rental legs add their endpoint ids directly instead of going through
            // collectLocationIds, so the id > 0 filter is not applied here. Nearby station lists
            // are added only when flagged as set and non-null.
            if (leg.isSetBicycleRentalLeg()) {
                MVBicycleRentalLeg rentalLeg = leg.getBicycleRentalLeg();
                MVLocationType bicycleStopType = MVLocationType.BicycleStop;
                if (bicycleStopType.equals(rentalLeg.journey.origin.type)) {
                    bicycleStopIds.add(rentalLeg.journey.origin.id);
                }
                if (rentalLeg.isSetOriginNearbyBicycleStopIds()) {
                    List<Integer> originNearbyBicycleStopIds = rentalLeg.originNearbyBicycleStopIds;
                    if (originNearbyBicycleStopIds != null) {
                        bicycleStopIds.addAll(originNearbyBicycleStopIds);
                    }
                }
                if (bicycleStopType.equals(rentalLeg.journey.dest.type)) {
                    bicycleStopIds.add(rentalLeg.journey.dest.id);
                }
                if (rentalLeg.isSetDestNearbyBicycleStopIds()) {
                    List<Integer> destNearbyBicycleStopIds = rentalLeg.destNearbyBicycleStopIds;
                    if (destNearbyBicycleStopIds != null) {
                        bicycleStopIds.addAll(destNearbyBicycleStopIds);
                    }
                }
                continue;
            }
            // A wait leg references one line and two stops: the stop where the wait happens and
            // the stop where the ride departs.
            if (leg.isSetWaitToLineLeg()) {
                MVWaitToLineLeg waitToLineLeg = leg.getWaitToLineLeg();
                idsBuilder.addLineId(waitToLineLeg.waitToLineId);
                idsBuilder.addStopId(waitToLineLeg.waitAtStopId);
                idsBuilder.addStopId(waitToLineLeg.departOnStopId);
                continue;
            }
            if (leg.isSetLineLeg()) {
                MVLineLeg lineLeg = leg.getLineLeg();
                idsBuilder.addLineId(lineLeg.lineId);
                idsBuilder.addStopIds(lineLeg.stopSequenceIds);
                continue;
            }
            if (leg.isSetWaitToMultiLineLeg()) {
                collectWaitToMultiLineLegIds(idsBuilder, leg.getWaitToMultiLineLeg());
                continue;
            }
            // Every alternative line contributes its line id and all its stop ids, not only the
            // primary alternative, so any alternative can later be decoded.
            if (leg.isSetLineWithAlternativesLeg()) {
                for (MVLineLeg lineLeg : leg.getLineWithAlternativesLeg().alternativeLines) {
                    idsBuilder.addLineId(lineLeg.lineId);
                    idsBuilder.addStopIds(lineLeg.stopSequenceIds);
                }
                continue;
            }
            // A wait-for-taxi leg only has a pickup location. Its id is collected only when that
            // location is a stop or bicycle stop with a positive id.
            if (leg.isSetWaitToTaxiLeg()) {
                collectLocationIds(idsBuilder, leg.getWaitToTaxiLeg().waitAtLocation);
                continue;
            }
            if (leg.isSetTaxiLeg()) {
                MVJourney journey = leg.getTaxiLeg().journey;
                collectLocationIds(idsBuilder, journey.origin);
                collectLocationIds(idsBuilder, journey.dest);
                continue;
            }
            if (leg.isSetPathwayWalkLeg()) {
                idsBuilder.addStopId(leg.getPathwayWalkLeg().stopId);
                continue;
            }
            if (leg.isSetDocklessLeg()) {
                MVJourney journey = leg.getDocklessLeg().journey;
                collectLocationIds(idsBuilder, journey.origin);
                collectLocationIds(idsBuilder, journey.dest);
            }
        }
    }

    /**
     * Collects ids for one streamed response message. A full itinerary is scanned directly. An
     * update carries only a guid, so the itinerary is looked up in itinerariesById, which
     * decodeTripPlanResult fills as full itineraries arrive. An update for an unknown guid, and
     * any other message kind, adds nothing.
     */
    public static void collectSectionedResponseIds(@NonNull EntityIdsCollection.Builder idsBuilder, @NonNull MVTripPlanSectionedResponse response,
            @NonNull Map<String, MVTripPlanItinerary> itinerariesById) {
        if (response.isSetItinerary()) {
            collectItineraryIds(idsBuilder, response.getItinerary());
            return;
        }
        if (response.isSetItineraryUpdate()) {
            MVTripPlanItinerary itinerary = itinerariesById.get(response.getItineraryUpdate().guid);
            if (itinerary != null) {
                collectItineraryIds(idsBuilder, itinerary);
            }
        }
    }

    /**
     * Adds the two shared stops once, then one line id per alternative. The alternatives share
     * stops and differ only in line.
     */
    public static void collectWaitToMultiLineLegIds(@NonNull EntityIdsCollection.Builder idsBuilder, @NonNull MVWaitToMultiLineLeg leg) {
        idsBuilder.addStopId(leg.waitAtStopId);
        idsBuilder.addStopId(leg.departOnStopId);
        for (MVWaitToLineAlternative alternative : leg.alternatives) {
            idsBuilder.addLineId(alternative.waitToLineId);
        }
    }

    /**
     * One alternative of a wait for several lines, in its protocol form.
     */
    @NonNull
    public static MVWaitToLineAlternative toProtocolWaitToLineAlternative(@NonNull WaitToTransitLineLeg leg) {
        MVTime time = encodeTime(leg);
        int lineId = leg.lineRef.getServerId().id;
        byte[] payload = leg.departuresInfo.departureTimesData;
        MVWaitToLineLegDepartureTimes times;
        if (payload != null) {
            times = ProtoCodec.decode(MVWaitToLineLegDepartureTimes.class, payload);
        } else {
            times = null;
        }
        // With no cached bytes, or a decode that yields null, the alternative gets a placeholder
        // of epoch day 0 and an empty departure list, so the required field is never null.
        MVWaitToLineLegDepartureTimes departureTimes = times != null ? times : new MVWaitToLineLegDepartureTimes(0, Collections.emptyList());
        boolean waitOnVehicle = leg.waitOnVehicle;
        return new MVWaitToLineAlternative(time, lineId, departureTimes, waitOnVehicle);
    }

    /**
     * Visitor that turns each app leg type into the matching MVTripPlanLeg union value. Through
     * convert it also acts as the mapping function that encodeItinerary hands to mapToList.
     * Carpool and event legs yield null, and encodeItinerary treats that as an itinerary it cannot
     * encode.
     */
    public static final class LegProtocolVisitor implements Leg.LegVisitor, ThrowingFunction {

        @Override
        public final Object visit(@NonNull CarLeg carLeg) {
            MVTime time = encodeTime(carLeg);
            MVJourney journey = encodeJourney(carLeg.origin, carLeg.destination, carLeg.originType, carLeg.destinationType);
            MVTripPlanShape shape = encodeShape(carLeg.polyline);

            MVCarLeg protocolCarLeg = new MVCarLeg(time, journey, shape);
            // The fuel cost and the integration item are both optional. Each is converted only
            // when present, and otherwise is explicitly set to null.
            protocolCarLeg.fuelCost = carLeg.price != null ? ProtocolConverters.toCurrencyAmount(carLeg.price) : null;
            protocolCarLeg.integrationItem = carLeg.integrationItem != null ? FenteTixIntegrationConverter.toProtoItem(carLeg.integrationItem) : null;
            return MVTripPlanLeg.carLeg(protocolCarLeg);
        }

        @Override
        public final Object visit(@NonNull WaitToMultiTransitLinesLeg waitToMultiTransitLinesLeg) {
            MVTime time = encodeTime(waitToMultiTransitLinesLeg);
            // The single origin and destination stop ids of the protocol leg come from the primary
            // alternative only. Alternatives are expected to share these stops, and
            // toWaitToLineLeg relies on the same thing when decoding.
            int originStopId = waitToMultiTransitLinesLeg.getPrimaryAlternative().waitAtStopRef.getServerId().id;
            int destinationStopId = waitToMultiTransitLinesLeg.getPrimaryAlternative().departOnStopRef.getServerId().id;

            List<MVWaitToLineAlternative> alternatives = CollectionConverters.mapToList(waitToMultiTransitLinesLeg.alternatives, null, ItineraryProtocol::toProtocolWaitToLineAlternative);
            // The index is narrowed to a byte to fit the protocol field. For example, an index of
            // 1 means the second alternative in the list built above, so the list order must match
            // the app leg's alternatives.
            byte bestAlternativeIdx = (byte) waitToMultiTransitLinesLeg.primaryAlternativeIndex;

            // The trailing 0 fills the metroId field. toWaitToLineLeg copies that field back onto
            // each decoded alternative.
            MVWaitToMultiLineLeg protocolWaitToMultiLineLeg = new MVWaitToMultiLineLeg(time, originStopId, destinationStopId, alternatives, bestAlternativeIdx, 0);
            return MVTripPlanLeg.waitToMultiLineLeg(protocolWaitToMultiLineLeg);
        }

        @Override
        public final Object visit(@NonNull TaxiLeg taxiLeg) {
            // The provider id is read before anything else. A null taxiProviderId would fail here,
            // before any other field is encoded.
            int taxiProviderId = taxiLeg.taxiProviderId.id;
            MVTime time = encodeTime(taxiLeg);
            MVJourney journey = encodeJourney(taxiLeg.origin, taxiLeg.destination, taxiLeg.originType, taxiLeg.destinationType);
            MVTripPlanShape shape = encodeShape(taxiLeg.polyline);

            int numberOfPassengers = taxiLeg.passengerCount;
            TaxiPrice price = taxiLeg.price;
            MVTaxiPrice taxiPrice = price != null ? TaxiPriceConverter.toProtocolPrice(price) : null;

            Map<String, String> taxiCustomParams = taxiLeg.customParameters;
            // Each map entry is turned into one protocol parameter by the converter passed to
            // mapToList. A null map leaves customParameters unset, while an empty map sends an
            // empty list.
            List customParameters = taxiCustomParams != null ? CollectionConverters.mapToList(taxiCustomParams.entrySet(), null, new MessageFormatter(3)) : null;

            MVTaxiLeg protocolTaxiLeg = new MVTaxiLeg(time, journey, shape, numberOfPassengers, taxiProviderId, 0);
            if (taxiPrice != null) {
                protocolTaxiLeg.taxiPrice = taxiPrice;
            }
            if (customParameters != null) {
                protocolTaxiLeg.customParameters = customParameters;
            }

            return MVTripPlanLeg.taxiLeg(protocolTaxiLeg);
        }

        /**
         * Entry point used by mapToList. It double-dispatches through Leg.accept so that the
         * overload for the concrete leg type runs.
         */
        @Override
        public final Object convert(Object source) throws Exception {
            return (MVTripPlanLeg) ((Leg) source).accept(this);
        }

        @Override
        public final Object visit(@NonNull MultiTransitLinesLeg multiTransitLinesLeg) {
            // Each alternative line leg is converted by the adapter passed to mapToList. The
            // primary index is narrowed to a byte, as in the multi-line wait encoder.
            List alternatives = CollectionConverters.mapToList(multiTransitLinesLeg.alternatives, null, new CompositeAdapter(28));
            byte bestAlternativeIndex = (byte) multiTransitLinesLeg.primaryAlternativeIndex;
            return MVTripPlanLeg.lineWithAlternativesLeg(new MVLineWithAlternativesLeg(alternatives, bestAlternativeIndex));
        }

        @Override
        public final Object visit(@NonNull WalkLeg walkLeg) {
            MVTime time = encodeTime(walkLeg);
            MVJourney journey = encodeJourney(walkLeg.origin, walkLeg.destination, walkLeg.originType, walkLeg.destinationType);
            MVTripPlanShape shape = encodeShape(walkLeg.polyline);
            List<MVWalkingInstruction> instructions = CollectionConverters.mapToList(walkLeg.instructions, null, ItineraryProtocol::toProtocolWalkingInstruction);
            MVWalkLeg protocolWalkLeg = new MVWalkLeg(time, journey, shape, instructions);
            // Calories are sent only when positive. A count of 0 leaves caloriesBurn unset, so the
            // receiver cannot tell zero apart from not reported.
            if (walkLeg.calories > 0) {
                protocolWalkLeg.caloriesBurn = walkLeg.calories;
                protocolWalkLeg.setCaloriesBurnIsSet(true);
            }
            return MVTripPlanLeg.walkLeg(protocolWalkLeg);
        }

        @Override
        public final Object visit(@NonNull BicycleRentalLeg bicycleRentalLeg) {
            MVTime time = encodeTime(bicycleRentalLeg);
            MVJourney journey = encodeJourney(bicycleRentalLeg.getOrigin(), bicycleRentalLeg.getDestination(), bicycleRentalLeg.originType, bicycleRentalLeg.destinationType);
            // Nearby docking stations at both ends are sent as plain integer ids, in the order the
            // leg holds them. collectItineraryIds adds them all to the bicycle-stop set.
            List<Integer> originNearbyBicycleStopIds = CollectionConverters.mapToList(bicycleRentalLeg.originNearbyStopRefs, null, new IdConverter(27));
            List<Integer> destNearbyBicycleStopIds = CollectionConverters.mapToList(bicycleRentalLeg.destNearbyStopRefs, null, new IdConverter(27));
            MVTripPlanShape shape = encodeShape(bicycleRentalLeg.polyline);
            List<MVWalkingInstruction> instructions = CollectionConverters.mapToList(bicycleRentalLeg.instructions, null, ItineraryProtocol::toProtocolWalkingInstruction);

            MVBicycleRentalLeg protocolRentalLeg = new MVBicycleRentalLeg(time, journey, shape, instructions, originNearbyBicycleStopIds, destNearbyBicycleStopIds);
            protocolRentalLeg.integrationItem = bicycleRentalLeg.integrationItem != null ? FenteTixIntegrationConverter.toProtoItem(bicycleRentalLeg.integrationItem) : null;
            return MVTripPlanLeg.bicycleRentalLeg(protocolRentalLeg);
        }

        @Override
        public final Object visit(@NonNull WaitToTransitLineLeg waitToTransitLineLeg) {
            final MVTime time = encodeTime(waitToTransitLineLeg);
            final int lineId = waitToTransitLineLeg.lineRef.getServerId().id;
            final int originId = waitToTransitLineLeg.waitAtStopRef.getServerId().id;
            final int destinationId = waitToTransitLineLeg.departOnStopRef.getServerId().id;

            byte[] futureDepartureTimeBytes = waitToTransitLineLeg.departuresInfo.departureTimesData;
            // These are the same cached departure bytes that toProtocolWaitToLineAlternative
            // reads. Missing bytes fall back to the same placeholder of epoch day 0 and an empty
            // list.
            MVWaitToLineLegDepartureTimes futureDepartureTimes = futureDepartureTimeBytes != null ? ProtoCodec.decode(MVWaitToLineLegDepartureTimes.class, futureDepartureTimeBytes) : null;
            if (futureDepartureTimes == null) {
                futureDepartureTimes = new MVWaitToLineLegDepartureTimes(0, Collections.emptyList());
            }
            final boolean isWaitOnVehicle = waitToTransitLineLeg.waitOnVehicle;
            // The trailing 0 fills the metroId field, just as in the multi-line wait encoder.
            MVWaitToLineLeg protocolWaitToLineLeg = new MVWaitToLineLeg(time, lineId, originId, destinationId, futureDepartureTimes, isWaitOnVehicle, 0);
            return MVTripPlanLeg.waitToLineLeg(protocolWaitToLineLeg);
        }

        @Override
        public final Object visit(@NonNull CarpoolLeg carpoolLeg) {
            return null;
        }

        @Override
        public final Object visit(@NonNull BicycleLeg bicycleLeg) {
            MVTime time = encodeTime(bicycleLeg);
            MVJourney journey = encodeJourney(bicycleLeg.origin, bicycleLeg.destination, bicycleLeg.originType, bicycleLeg.destinationType);
            MVTripPlanShape shape = encodeShape(bicycleLeg.polyline);
            List<MVWalkingInstruction> instructions = CollectionConverters.mapToList(bicycleLeg.instructions, null, ItineraryProtocol::toProtocolWalkingInstruction);
            return MVTripPlanLeg.bicycleLeg(new MVBicycleLeg(time, journey, shape, instructions));
        }

        @Override
        public final Object visit(@NonNull EventLeg eventLeg) {
            return null;
        }

        @Override
        public final Object visit(@NonNull DocklessBicycleLeg bicycleLeg) {
            MVTime time = encodeTime(bicycleLeg);
            MVJourney journey = encodeJourney(bicycleLeg.origin, bicycleLeg.destination, bicycleLeg.originType, bicycleLeg.destinationType);
            MVTripPlanShape shape = encodeShape(bicycleLeg.polyline);
            List<MVWalkingInstruction> instructions = CollectionConverters.mapToList(bicycleLeg.instructions, null, ItineraryProtocol::toProtocolWalkingInstruction);
            // The three dockless encoders for bicycle, scooter and moped follow one pattern:
            // shared journey, shape and instructions; a details object carrying the vehicle kind,
            // identity and images; optional numeric fields that use -1 for absent; then the deep
            // link, the integration item and the skip flag.
            MVDocklessInfo info = new MVDocklessInfo();
            DocklessBicycleLeg.DocklessBicycleLegInfo vehicleInfo = bicycleLeg.info;
            // The electric flag picks the vehicle kind: true gives ELECTRIC_BIKE and false gives
            // BIKE.
            MVDocklessVehicleType bicycleVehicleType = vehicleInfo.isElectric ? MVDocklessVehicleType.ELECTRIC_BIKE : MVDocklessVehicleType.BIKE;
            MVImageReferenceWithParams thumbnailImage = ImageConverter.toImageReferenceWithParams(vehicleInfo.thumbnailImage);
            MVImageReferenceWithParams image = ImageConverter.toImageReferenceWithParams(vehicleInfo.image);
            MVImageReferenceWithParams markerImage = ImageConverter.toImageReferenceWithParams(vehicleInfo.markerImage);
            MVDocklessDetails bicycleDetails = new MVDocklessDetails(bicycleVehicleType, vehicleInfo.vehicleId, vehicleInfo.providerName, vehicleInfo.vehicleName, thumbnailImage, image, markerImage, vehicleInfo.operatorId.id);

            int batteryLevel = vehicleInfo.batteryLevel;
            // -1 means no reading. For example, a battery level of 0 is still sent and marked set,
            // while -1 leaves the field unset.
            if (batteryLevel > -1) {
                bicycleDetails.batteryLevel = batteryLevel;
                bicycleDetails.markBatteryLevelSet();
            }
            int numOfHelmets = vehicleInfo.numOfHelmets;
            if (numOfHelmets > -1) {
                bicycleDetails.numOfHelmets = numOfHelmets;
                bicycleDetails.markNumOfHelmetsSet();
            }
            String drivingRate = vehicleInfo.drivingRate;
            if (drivingRate != null) {
                bicycleDetails.drivingRate = drivingRate;
            }
            // The details may name their own service id, separate from the leg's serviceId passed
            // to the MVDocklessLeg constructor below. It is copied only when present.
            ServerId detailsServiceId = vehicleInfo.serviceId;
            if (detailsServiceId != null) {
                bicycleDetails.serviceId = detailsServiceId.id;
                bicycleDetails.markServiceIdSet();
            }
            info.setDetails(bicycleDetails);

            AppDeepLink2 appDeepLink = bicycleLeg.deepLink;
            MVExternalAppData deepLink = appDeepLink != null ? ProtocolConverters.toProtocolExternalAppData(appDeepLink) : null;
            int serviceId = bicycleLeg.serviceId.id;

            FenteTixIntegrationItem protoIntegrationItem = bicycleLeg.integrationItem;
            // A boxed Boolean, so three states are possible. Null leaves the protocol flag unset,
            // while true and false are both written and marked set.
            Boolean shouldSkipItinerary = bicycleLeg.shouldSkipItinerary;

            MVDocklessLeg docklessLeg = new MVDocklessLeg(time, journey, shape, instructions, info, deepLink, serviceId);
            if (protoIntegrationItem != null) {
                docklessLeg.integrationItem = FenteTixIntegrationConverter.toProtoItem(protoIntegrationItem);
            }
            if (shouldSkipItinerary != null) {
                docklessLeg.shouldSkipItinerary = shouldSkipItinerary;
                docklessLeg.markShouldSkipItinerarySet();
            }
            return MVTripPlanLeg.docklessLeg(docklessLeg);
        }

        @Override
        public final Object visit(@NonNull WaitToTaxiLeg waitToTaxiLeg) {
            // As in the taxi leg, the provider id is read first. The wait duration goes straight
            // from waitSeconds into the constructor.
            int taxiProviderId = waitToTaxiLeg.taxiProviderId.id;

            MVTime time = encodeTime(waitToTaxiLeg);
            MVLocationDescriptor pickupLocation = ProtocolConverters.toProtocolLocationDescriptor(waitToTaxiLeg.pickupLocation);
            int numberOfPassengers = waitToTaxiLeg.passengerCount;
            TaxiPrice price = waitToTaxiLeg.price;
            MVTaxiPrice taxiPrice = price != null ? TaxiPriceConverter.toProtocolPrice(price) : null;

            Map<String, String> taxiCustomParams = waitToTaxiLeg.customParameters;
            List customParameters = taxiCustomParams != null ? CollectionConverters.mapToList(taxiCustomParams.entrySet(), null, new MessageFormatter(3)) : null;

            MVWaitToTaxiLeg protocolWaitToTaxiLeg = new MVWaitToTaxiLeg(time, pickupLocation, numberOfPassengers, taxiProviderId, waitToTaxiLeg.waitSeconds);
            if (taxiPrice != null) {
                protocolWaitToTaxiLeg.taxiPrice = taxiPrice;
            }
            if (customParameters != null) {
                protocolWaitToTaxiLeg.customParameters = customParameters;
            }

            return MVTripPlanLeg.waitToTaxiLeg(protocolWaitToTaxiLeg);
        }

        /**
         * Dockless cars use a separate details type, MVDocklessCarDetails, with no vehicle-kind
         * argument. They are attached with setCarDetails instead of setDetails.
         */
        @Override
        public final Object visit(@NonNull DocklessCarLeg carLeg) {
            MVTime time = encodeTime(carLeg);
            MVJourney journey = encodeJourney(carLeg.origin, carLeg.destination, carLeg.originType, carLeg.destinationType);
            MVTripPlanShape shape = encodeShape(carLeg.polyline);
            List<MVWalkingInstruction> instructions = CollectionConverters.mapToList(carLeg.instructions, null, ItineraryProtocol::toProtocolWalkingInstruction);
            MVDocklessInfo info = new MVDocklessInfo();
            DocklessCarLeg.DocklessCarLegInfo vehicleInfo = carLeg.info;
            MVImageReferenceWithParams thumbnailImage = ImageConverter.toImageReferenceWithParams(vehicleInfo.thumbnailImage);
            MVImageReferenceWithParams image = ImageConverter.toImageReferenceWithParams(vehicleInfo.image);
            MVImageReferenceWithParams markerImage = ImageConverter.toImageReferenceWithParams(vehicleInfo.markerImage);
            MVDocklessCarDetails carDetails = new MVDocklessCarDetails(vehicleInfo.vehicleId, vehicleInfo.providerName, vehicleInfo.vehicleName, thumbnailImage, image, markerImage, vehicleInfo.operatorId.id);

            int batteryLevel = vehicleInfo.batteryLevel;
            if (batteryLevel > -1) {
                carDetails.batteryLevel = batteryLevel;
                carDetails.markBatteryLevelSet();
            }
            // Fuel level and seat count use the same -1 sentinel as battery level. For example, a
            // fuelLevel of 40 is sent, while -1 leaves it unset.
            int fuelLevel = vehicleInfo.fuelLevel;
            if (fuelLevel > -1) {
                carDetails.fuelLevel = fuelLevel;
                carDetails.markFuelLevelSet();
            }
            int numOfSeats = vehicleInfo.numOfSeats;
            if (numOfSeats > -1) {
                carDetails.numOfSeats = numOfSeats;
                carDetails.markNumOfSeatsSet();
            }
            String drivingRate = vehicleInfo.drivingRate;
            if (drivingRate != null) {
                carDetails.drivingRate = drivingRate;
            }
            ServerId detailsServiceId = vehicleInfo.serviceId;
            if (detailsServiceId != null) {
                carDetails.serviceId = detailsServiceId.id;
                carDetails.markServiceIdSet();
            }
            info.setCarDetails(carDetails);

            AppDeepLink2 appDeepLink = carLeg.deepLink;
            MVExternalAppData deepLink = appDeepLink != null ? ProtocolConverters.toProtocolExternalAppData(appDeepLink) : null;
            int serviceId = carLeg.serviceId.id;

            FenteTixIntegrationItem protoIntegrationItem = carLeg.integrationItem;
            Boolean shouldSkipItinerary = carLeg.shouldSkipItinerary;

            MVDocklessLeg docklessLeg = new MVDocklessLeg(time, journey, shape, instructions, info, deepLink, serviceId);
            if (protoIntegrationItem != null) {
                docklessLeg.integrationItem = FenteTixIntegrationConverter.toProtoItem(protoIntegrationItem);
            }
            if (shouldSkipItinerary != null) {
                docklessLeg.shouldSkipItinerary = shouldSkipItinerary;
                docklessLeg.markShouldSkipItinerarySet();
            }
            return MVTripPlanLeg.docklessLeg(docklessLeg);
        }

        @Override
        public final Object visit(@NonNull TransitLineLeg transitLineLeg) {
            return MVTripPlanLeg.lineLeg(toProtocolLineLeg(transitLineLeg));
        }

        @Override
        public final Object visit(@NonNull DocklessScooterLeg scooterLeg) {
            MVTime time = encodeTime(scooterLeg);
            MVJourney journey = encodeJourney(scooterLeg.origin, scooterLeg.destination, scooterLeg.originType, scooterLeg.destinationType);
            MVTripPlanShape shape = encodeShape(scooterLeg.polyline);
            List<MVWalkingInstruction> instructions = CollectionConverters.mapToList(scooterLeg.instructions, null, ItineraryProtocol::toProtocolWalkingInstruction);
            MVDocklessInfo info = new MVDocklessInfo();
            DocklessScooterLeg.DocklessScooterLegInfo vehicleInfo = scooterLeg.info;
            // The electric flag picks ELECTRIC_SCOOTER when true and KICK_SCOOTER when false.
            MVDocklessVehicleType scooterVehicleType = vehicleInfo.isElectric ? MVDocklessVehicleType.ELECTRIC_SCOOTER : MVDocklessVehicleType.KICK_SCOOTER;
            MVImageReferenceWithParams thumbnailImage = ImageConverter.toImageReferenceWithParams(vehicleInfo.thumbnailImage);
            MVImageReferenceWithParams image = ImageConverter.toImageReferenceWithParams(vehicleInfo.image);
            MVImageReferenceWithParams markerImage = ImageConverter.toImageReferenceWithParams(vehicleInfo.markerImage);
            MVDocklessDetails details = new MVDocklessDetails(scooterVehicleType, vehicleInfo.vehicleId, vehicleInfo.providerName, vehicleInfo.vehicleName, thumbnailImage, image, markerImage, vehicleInfo.operatorId.id);

            int batteryLevel = vehicleInfo.batteryLevel;
            if (batteryLevel > -1) {
                details.batteryLevel = batteryLevel;
                details.markBatteryLevelSet();
            }
            int numOfHelmets = vehicleInfo.numOfHelmets;
            if (numOfHelmets > -1) {
                details.numOfHelmets = numOfHelmets;
                details.markNumOfHelmetsSet();
            }
            String drivingRate = vehicleInfo.drivingRate;
            if (drivingRate != null) {
                details.drivingRate = drivingRate;
            }
            ServerId detailsServiceId = vehicleInfo.serviceId;
            if (detailsServiceId != null) {
                details.serviceId = detailsServiceId.id;
                details.markServiceIdSet();
            }
            info.setDetails(details);

            AppDeepLink2 appDeepLink = scooterLeg.deepLink;
            MVExternalAppData deepLink = appDeepLink != null ? ProtocolConverters.toProtocolExternalAppData(appDeepLink) : null;
            int serviceId = scooterLeg.serviceId.id;

            FenteTixIntegrationItem protoIntegrationItem = scooterLeg.integrationItem;
            Boolean shouldSkipItinerary = scooterLeg.shouldSkipItinerary;

            MVDocklessLeg docklessLeg = new MVDocklessLeg(time, journey, shape, instructions, info, deepLink, serviceId);
            if (protoIntegrationItem != null) {
                docklessLeg.integrationItem = FenteTixIntegrationConverter.toProtoItem(protoIntegrationItem);
            }
            if (shouldSkipItinerary != null) {
                docklessLeg.shouldSkipItinerary = shouldSkipItinerary;
                docklessLeg.markShouldSkipItinerarySet();
            }
            return MVTripPlanLeg.docklessLeg(docklessLeg);
        }

        @Override
        public final Object visit(@NonNull PathwayWalkLeg pathwayWalkLeg) {
            final MVTime time = encodeTime(pathwayWalkLeg);
            final int fromStopId = pathwayWalkLeg.stopRef.getServerId().id;

            // Both pathway ids are optional. Each becomes a boxed Integer, or stays null, so that
            // it can be set and marked on the message only when present.
            ServerId originPathwayId = pathwayWalkLeg.originPathwayId;
            Integer destId = null;
            Integer originId;
            if (originPathwayId != null) {
                originId = originPathwayId.id;
            } else {
                originId = null;
            }
            ServerId destinationPathwayId = pathwayWalkLeg.destinationPathwayId;
            if (destinationPathwayId != null) {
                destId = destinationPathwayId.id;
            }

            MVPathwayWalkLeg protocolPathwayWalkLeg = new MVPathwayWalkLeg(time, fromStopId);
            if (originId != null) {
                protocolPathwayWalkLeg.originPathwayId = originId;
                protocolPathwayWalkLeg.markOriginPathwayIdSet();
            }
            if (destId != null) {
                protocolPathwayWalkLeg.destinationPathwayId = destId;
                protocolPathwayWalkLeg.markDestinationPathwayIdSet();
            }
            return MVTripPlanLeg.pathwayWalkLeg(protocolPathwayWalkLeg);
        }

        @Override
        public final Object visit(@NonNull DocklessMopedLeg mopedLeg) {
            MVTime time = encodeTime(mopedLeg);
            MVJourney journey = encodeJourney(mopedLeg.origin, mopedLeg.destination, mopedLeg.originType, mopedLeg.destinationType);
            MVTripPlanShape shape = encodeShape(mopedLeg.polyline);
            List<MVWalkingInstruction> instructions = CollectionConverters.mapToList(mopedLeg.instructions, null, ItineraryProtocol::toProtocolWalkingInstruction);
            MVDocklessInfo info = new MVDocklessInfo();
            DocklessMopedLeg.DocklessMopedLegInfo vehicleInfo = mopedLeg.info;
            MVImageReferenceWithParams thumbnailImage = ImageConverter.toImageReferenceWithParams(vehicleInfo.thumbnailImage);
            MVImageReferenceWithParams image = ImageConverter.toImageReferenceWithParams(vehicleInfo.image);
            MVImageReferenceWithParams markerImage = ImageConverter.toImageReferenceWithParams(vehicleInfo.markerImage);
            // A moped always carries the MOPED vehicle kind, whatever its other fields say.
            MVDocklessDetails mopedDetails = new MVDocklessDetails(MVDocklessVehicleType.MOPED, vehicleInfo.vehicleId, vehicleInfo.providerName, vehicleInfo.vehicleName, thumbnailImage, image, markerImage, vehicleInfo.operatorId.id);

            // Unlike the other dockless encoders, the moped uses an explicit hasBatteryLevel flag
            // instead of the -1 sentinel. So even a battery level of -1 is sent when the flag is
            // true.
            if (vehicleInfo.hasBatteryLevel) {
                mopedDetails.batteryLevel = vehicleInfo.batteryLevel;
                mopedDetails.markBatteryLevelSet();
            }
            int numOfHelmets = vehicleInfo.numOfHelmets;
            if (numOfHelmets > -1) {
                mopedDetails.numOfHelmets = numOfHelmets;
                mopedDetails.markNumOfHelmetsSet();
            }
            String drivingRate = vehicleInfo.drivingRate;
            if (drivingRate != null) {
                mopedDetails.drivingRate = drivingRate;
            }
            ServerId detailsServiceId = vehicleInfo.serviceId;
            if (detailsServiceId != null) {
                mopedDetails.serviceId = detailsServiceId.id;
                mopedDetails.markServiceIdSet();
            }

            info.setDetails(mopedDetails);

            AppDeepLink2 appDeepLink = mopedLeg.deepLink;
            MVExternalAppData deepLink = appDeepLink != null ? ProtocolConverters.toProtocolExternalAppData(appDeepLink) : null;
            int serviceId = mopedLeg.serviceId.id;

            FenteTixIntegrationItem protoIntegrationItem = mopedLeg.integrationItem;
            Boolean shouldSkipItinerary = mopedLeg.shouldSkipItinerary;

            MVDocklessLeg mvDocklessMopedLeg = new MVDocklessLeg(time, journey, shape, instructions, info, deepLink, serviceId);
            if (protoIntegrationItem != null) {
                mvDocklessMopedLeg.integrationItem = FenteTixIntegrationConverter.toProtoItem(protoIntegrationItem);
            }
            if (shouldSkipItinerary != null) {
                mvDocklessMopedLeg.shouldSkipItinerary = shouldSkipItinerary;
                mvDocklessMopedLeg.markShouldSkipItinerarySet();
            }
            return MVTripPlanLeg.docklessLeg(mvDocklessMopedLeg);
        }
    }

    /**
     * Maps the planner's time mode one-to-one onto the protocol enum. toTripPlannerTimeType is the
     * exact inverse. An unmapped value is treated as a programming error.
     */
    @NonNull
    public static MVTimeType toProtocolTimeType(@NonNull TripPlannerTime.Type timeType) {
        switch (timeType) {
            case LAST:
                return MVTimeType.Last;
            case DEPART:
                return MVTimeType.Departure;
            case ARRIVE:
                return MVTimeType.Arrival;
            default:
                throw new ApplicationBugException("Unknown trip plan time type: " + timeType);
        }
    }

    @NonNull
    public static TripPlannerTime.Type toTripPlannerTimeType(@NonNull MVTimeType mvTimeType) {
        switch (mvTimeType) {
            case Departure:
                return TripPlannerTime.Type.DEPART;
            case Arrival:
                return TripPlannerTime.Type.ARRIVE;
            case Last:
                return TripPlannerTime.Type.LAST;
            default:
                throw new ApplicationBugException("Unknown trip plan time type: " + mvTimeType);
        }
    }

    /**
     * Covers only the transit modes, from BUS to FUNICULAR. Any other transport type, such as
     * BICYCLE, returns null. toProtocolTransportOptionPref covers the opposite subset and returns
     * null for the transit modes.
     */
    public static MVRouteType toProtocolRouteType(@NonNull TripPlannerTransportType transportType) {
        switch (transportType) {
            case BUS:
                return MVRouteType.Bus;
            case TRAM:
                return MVRouteType.Tram;
            case FERRY:
                return MVRouteType.Ferry;
            case SUBWAY:
                return MVRouteType.Subway;
            case CABLE:
                return MVRouteType.Cable;
            case TRAIN:
                return MVRouteType.Rail;
            case GONDOLA:
                return MVRouteType.Gondola;
            case FUNICULAR:
                return MVRouteType.Funicular;
            default:
                return null;
        }
    }

    /**
     * Covers bicycle, car, moped, scooter and personal car. Every other type returns null rather
     * than throwing.
     */
    public static MVTripPlanTransportOptionPref toProtocolTransportOptionPref(@NonNull TripPlannerTransportType transportType) {
        switch (transportType) {
            case BICYCLE:
                return MVTripPlanTransportOptionPref.BICYCLE;
            case CAR:
                return MVTripPlanTransportOptionPref.CAR;
            case MOPED:
                return MVTripPlanTransportOptionPref.MOPED;
            case SCOOTER:
                return MVTripPlanTransportOptionPref.SCOOTER;
            case PERSONAL_CAR:
                return MVTripPlanTransportOptionPref.PERSONAL_CAR;
            default:
                return null;
        }
    }

    /**
     * Reads a protocol walking instruction back into the app model. The direction union holds
     * either a relative turn or an absolute bearing. When the relative side is not set, the
     * absolute side is read, so a union with neither set has no valid branch. Only direction and
     * street name survive.
     */
    public static TurnInstruction toTurnInstruction(MVWalkingInstruction walkingInstruction) {
        MVWalkingDirection mvWalkingDirection = walkingInstruction.direction;
        TurnInstruction.Direction direction;
        if (mvWalkingDirection.isSetRelativeDirection()) {
            MVRelativeDirection mvRelativeDirection = mvWalkingDirection.getRelativeDirection();
            switch (mvRelativeDirection) {
                case Depart:
                    direction = TurnInstruction.Direction.DEPART;
                    break;
                case HardLeft:
                    direction = TurnInstruction.Direction.HARD_LEFT;
                    break;
                case Left:
                    direction = TurnInstruction.Direction.LEFT;
                    break;
                case SlightlyLeft:
                    direction = TurnInstruction.Direction.SLIGHTLY_LEFT;
                    break;
                case Continue:
                    direction = TurnInstruction.Direction.CONTINUE;
                    break;
                case SlightlyRight:
                    direction = TurnInstruction.Direction.SLIGHTLY_RIGHT;
                    break;
                case Right:
                    direction = TurnInstruction.Direction.RIGHT;
                    break;
                case HardRight:
                    direction = TurnInstruction.Direction.HARD_RIGHT;
                    break;
                case CircleClockwise:
                    direction = TurnInstruction.Direction.CIRCLE_CLOCKWISE;
                    break;
                case CircleCounterclockwise:
                    direction = TurnInstruction.Direction.CIRCLE_COUNTERCLOCKWISE;
                    break;
                case Elevator:
                    direction = TurnInstruction.Direction.ELEVATOR;
                    break;
                case UturnLeft:
                    direction = TurnInstruction.Direction.U_TURN_LEFT;
                    break;
                case UturnRight:
                    direction = TurnInstruction.Direction.U_TURN_RIGHT;
                    break;
                default:
                    throw new IllegalArgumentException("Unknown relative direction type: " + mvRelativeDirection);
            }
        } else {
            MVAbsoluteDirection mvAbsoluteDirection = mvWalkingDirection.getAbsoluteDirection();
            switch (mvAbsoluteDirection) {
                case North:
                    direction = TurnInstruction.Direction.NORTH;
                    break;
                case Northeast:
                    direction = TurnInstruction.Direction.NORTH_EAST;
                    break;
                case east:
                    direction = TurnInstruction.Direction.EAST;
                    break;
                case Southeast:
                    direction = TurnInstruction.Direction.SOUTH_EAST;
                    break;
                case South:
                    direction = TurnInstruction.Direction.SOUTH;
                    break;
                case Southwest:
                    direction = TurnInstruction.Direction.SOUTH_WEST;
                    break;
                case West:
                    direction = TurnInstruction.Direction.WEST;
                    break;
                case Northwest:
                    direction = TurnInstruction.Direction.NORTH_WEST;
                    break;
                default:
                    throw new IllegalArgumentException("Unknown absolute direction type: " + mvAbsoluteDirection);
            }
        }
        return new TurnInstruction(direction, walkingInstruction.streetName);
    }

    /**
     * Inverse of toTurnInstruction. Each app direction picks the relative or absolute side of the
     * union. The last three constructor arguments are fixed at 0.0, 0 and null, so a round trip
     * keeps only direction and street name.
     */
    public static MVWalkingInstruction toProtocolWalkingInstruction(TurnInstruction turnInstruction) {
        TurnInstruction.Direction viewDirection = turnInstruction.direction;
        MVWalkingDirection direction;
        switch (viewDirection) {
            // relative directions
            case DEPART:
                direction = MVWalkingDirection.relativeDirection(MVRelativeDirection.Depart);
                break;
            case HARD_LEFT:
                direction = MVWalkingDirection.relativeDirection(MVRelativeDirection.HardLeft);
                break;
            case LEFT:
                direction = MVWalkingDirection.relativeDirection(MVRelativeDirection.Left);
                break;
            case SLIGHTLY_LEFT:
                direction = MVWalkingDirection.relativeDirection(MVRelativeDirection.SlightlyLeft);
                break;
            case CONTINUE:
                direction = MVWalkingDirection.relativeDirection(MVRelativeDirection.Continue);
                break;
            case SLIGHTLY_RIGHT:
                direction = MVWalkingDirection.relativeDirection(MVRelativeDirection.SlightlyRight);
                break;
            case RIGHT:
                direction = MVWalkingDirection.relativeDirection(MVRelativeDirection.Right);
                break;
            case HARD_RIGHT:
                direction = MVWalkingDirection.relativeDirection(MVRelativeDirection.HardRight);
                break;
            case CIRCLE_CLOCKWISE:
                direction = MVWalkingDirection.relativeDirection(MVRelativeDirection.CircleClockwise);
                break;
            case CIRCLE_COUNTERCLOCKWISE:
                direction = MVWalkingDirection.relativeDirection(MVRelativeDirection.CircleCounterclockwise);
                break;
            case ELEVATOR:
                direction = MVWalkingDirection.relativeDirection(MVRelativeDirection.Elevator);
                break;
            case U_TURN_LEFT:
                direction = MVWalkingDirection.relativeDirection(MVRelativeDirection.UturnLeft);
                break;
            case U_TURN_RIGHT:
                direction = MVWalkingDirection.relativeDirection(MVRelativeDirection.UturnRight);
                break;
            // absolute directions
            case NORTH:
                direction = MVWalkingDirection.absoluteDirection(MVAbsoluteDirection.North);
                break;
            case NORTH_EAST:
                direction = MVWalkingDirection.absoluteDirection(MVAbsoluteDirection.Northeast);
                break;
            case EAST:
                direction = MVWalkingDirection.absoluteDirection(MVAbsoluteDirection.east);
                break;
            case SOUTH_EAST:
                direction = MVWalkingDirection.absoluteDirection(MVAbsoluteDirection.Southeast);
                break;
            case SOUTH:
                direction = MVWalkingDirection.absoluteDirection(MVAbsoluteDirection.South);
                break;
            case SOUTH_WEST:
                direction = MVWalkingDirection.absoluteDirection(MVAbsoluteDirection.Southwest);
                break;
            case WEST:
                direction = MVWalkingDirection.absoluteDirection(MVAbsoluteDirection.West);
                break;
            case NORTH_WEST:
                direction = MVWalkingDirection.absoluteDirection(MVAbsoluteDirection.Northwest);
                break;
            default:
                throw new IllegalStateException("Unknown turn direction: " + viewDirection);
        }
        return new MVWalkingInstruction(direction, turnInstruction.streetName, 0.0, 0, null);
    }

    /**
     * Maps each carpool provider constant to its protocol source. There is no inverse in this
     * class. A provider missing from the switch throws IllegalStateException.
     */
    @NonNull
    public static MVCarPoolSource toProtocolCarpoolSource(@NonNull CarpoolLeg.CarpoolProvider carpoolProvider) {
        switch (carpoolProvider) {
            case WAZE:
                return MVCarPoolSource.Waze;
            case KLAXIT:
                return MVCarPoolSource.Idfm_klaxit;
            case BLABLA:
                return MVCarPoolSource.BlaBla;
            case BLABLALINES:
                return MVCarPoolSource.Idfm_blablalines;
            case KAROS:
                return MVCarPoolSource.Idfm_karos;
            case MOBICOOP:
                return MVCarPoolSource.Mobicoop;
            case CILIGO:
                return MVCarPoolSource.Ciligo;
            case PADAM:
                return MVCarPoolSource.Padam;
            default:
                throw new IllegalStateException("Unknown carpool provider: " + carpoolProvider);
        }
    }

    /**
     * The two methods below are mirror images covering IMPLICIT and EXPLICIT. A new constant must
     * be added to both, or the missing direction throws ApplicationBugException.
     */
    @NonNull
    public static MVIntermediateLocationType toProtocolIntermediateLocationType(@NonNull TripPlannerIntermediateLocationType intermediateLocationType) {
        switch (intermediateLocationType) {
            case IMPLICIT:
                return MVIntermediateLocationType.IMPLICIT;
            case EXPLICIT:
                return MVIntermediateLocationType.EXPLICIT;
            default:
                throw new ApplicationBugException("Unknown intermediate location type: " + intermediateLocationType);
        }
    }

    @NonNull
    public static TripPlannerIntermediateLocationType toTripPlannerIntermediateLocationType(@NonNull MVIntermediateLocationType intermediateLocationType) {
        switch (intermediateLocationType) {
            case IMPLICIT:
                return TripPlannerIntermediateLocationType.IMPLICIT;
            case EXPLICIT:
                return TripPlannerIntermediateLocationType.EXPLICIT;
            default:
                throw new ApplicationBugException("Unknown intermediate location type: " + intermediateLocationType);
        }
    }

    @NonNull
    public static MVAlgorithmType toProtocolAlgorithmType(@NonNull TripPlannerAlgorithmType algorithmType) {
        switch (algorithmType) {
            case FILTER:
                return MVAlgorithmType.FILTER;
            case PREFERRED:
                return MVAlgorithmType.PREFERRED;
            default:
                throw new ApplicationBugException("Unknown trip plan algorithm type: " + algorithmType);
        }
    }

    /**
     * Only the three route preferences listed map across. Any other route type throws instead of
     * returning null.
     */
    public static MVTripPlanPref toProtocolTripPlanPref(@NonNull TripPlannerRouteType routeType) {
        switch (routeType) {
            case LEAST_TRANSFERS:
                return MVTripPlanPref.LeastTransfers;
            case LEAST_WALKING:
                return MVTripPlanPref.LeastWalking;
            case FASTEST:
                return MVTripPlanPref.Fastest;
            default:
                throw new ApplicationBugException("Unknown trip plan route type: " + routeType);
        }
    }

    /**
     * Inverse of toProtocolRouteType for the transit modes. This method reads server data, so an
     * unknown value throws BadResponseException, marking the response as bad rather than the app
     * as buggy.
     */
    @NonNull
    public static TripPlannerTransportType toTripPlannerTransportType(@NonNull MVRouteType routeType) {
        switch (routeType) {
            case Tram:
                return TripPlannerTransportType.TRAM;
            case Rail:
                return TripPlannerTransportType.TRAIN;
            case Subway:
                return TripPlannerTransportType.SUBWAY;
            case Bus:
                return TripPlannerTransportType.BUS;
            case Ferry:
                return TripPlannerTransportType.FERRY;
            case Cable:
                return TripPlannerTransportType.CABLE;
            case Gondola:
                return TripPlannerTransportType.GONDOLA;
            case Funicular:
                return TripPlannerTransportType.FUNICULAR;
            default:
                throw new BadResponseException("Unknown transport type: " + routeType);
        }
    }

    /**
     * Rebuilds a TransitLineLeg from a protocol line leg. It resolves the line and each stop
     * through the entity index, so collectItineraryIds should have gathered those ids first. Times
     * use the real-time interpretation of the protocol time.
     */
    @NonNull
    public static TransitLineLeg decodeTransitLineLeg(@NonNull MVLineLeg leg, @NonNull MetroEntityIndex entities) {
        ImmutablePair<Time, Time> realTimeRange = decodeRealTimeRange(leg.time);

        DbEntityRef<TransitLine> entityRef = DbEntityRef.newTransitLineRef(entities.findLine(new ServerId(leg.lineId)));

        AppModule stopRefConverter = new AppModule(entities, 3);
        MessageFormatter stopIdConverter = new MessageFormatter(4);
        // Each stop id passes through two converters in turn: the first maps the raw id, and the
        // second turns that result into a stop reference resolved against entities.
        List stops = CollectionConverters.mapToList(leg.stopSequenceIds, null, stopId -> stopRefConverter.convert(stopIdConverter.convert(stopId)));

        Polylon polyline = decodePolylon(leg.shape);

        CurrencyAmount currencyAmount = null;
        MVLegFare mvLegFare = leg.legFare;
        // A fare the rider pays on this leg keeps its price. A fare that is not paid here keeps
        // only the currency and gets -1 as the amount. For example, a 2.50 fare not paid on this
        // leg becomes an amount of -1 in the same currency. No legFare at all leaves the amount
        // null.
        if (mvLegFare != null) {
            if (mvLegFare.payForThisLeg) {
                currencyAmount = ProtocolConverters.toCurrencyAmount(mvLegFare.price);
            } else {
                currencyAmount = new CurrencyAmount(mvLegFare.price.currencyCode, new BigDecimal(-1));
            }
        }

        LongServerId tripId = null;
        if (leg.isSetTripId()) {
            tripId = new LongServerId(leg.tripId);
        }
        TripPlannerIntermediateLocationType originType = null;
        TripPlannerIntermediateLocationType destinationType = null;
        MVIntermediateLocationType mvOriginType = leg.originType;
        if (mvOriginType != null) {
            originType = toTripPlannerIntermediateLocationType(mvOriginType);
        }
        MVIntermediateLocationType mvDestinationType = leg.destinationType;
        if (mvDestinationType != null) {
            destinationType = toTripPlannerIntermediateLocationType(mvDestinationType);
        }
        // The platform name is read only when its set flag is on. Otherwise it stays null, even if
        // the field holds a value.
        String dropOffPlatformName = null;
        if (leg.isSetDropOffPlatformName()) {
            dropOffPlatformName = leg.dropOffPlatformName;
        }
        return new TransitLineLeg(realTimeRange.first, realTimeRange.second, entityRef, stops, polyline, currencyAmount, tripId, originType, destinationType, dropOffPlatformName);
    }

    /**
     * Builds the itinerary metadata from the protocol itinerary, despite the parameter name. The
     * group enum maps back to 0 to 3, mirroring encodeItinerary. The price comes from the
     * itinerary fare when that is set, and from a null argument otherwise.
     */
    @NonNull
    public static ItineraryMetadata decodeItineraryMetadata(String sourceId, @NonNull MVTripPlanItinerary mvLineLeg) {
        // The section id is always wrapped, so an encoded missing section, sent as -1, comes back
        // as a ServerId of -1.
        ServerId sectionId = new ServerId(mvLineLeg.sectionId);
        int groupType;
        switch (mvLineLeg.groupType) {
            case NONE:
                groupType = 0;
                break;
            case NO_GROUPING:
                groupType = 1;
                break;
            case LINE_GROUPING:
                groupType = 2;
                break;
            case STOP_GROUPING:
                groupType = 3;
                break;
            default:
                throw new IllegalArgumentException("Unknown itinerary group type: " + mvLineLeg.groupType);
        }
        String groupKey = mvLineLeg.groupKey;

        CurrencyAmount price = ProtocolConverters.toCurrencyAmount(mvLineLeg.isSetItineraryFare() ? mvLineLeg.itineraryFare.price : null);

        boolean hasNext = mvLineLeg.hasNext;
        boolean hasPrev = mvLineLeg.hasPrev;
        boolean relevantForRealTime = mvLineLeg.relevantForRealtime;
        boolean isAccessible = mvLineLeg.isAccessible;
        EmissionLevel emissionLevel = null;
        if (mvLineLeg.isSetEmissionLevel()) {
            MVEmissionLevel mvEmissionLevel = mvLineLeg.emissionLevel;
            int co2 = mvEmissionLevel.co2;
            // A negative CO2 value means no emission level. For example, co2 120 with a color
            // gives an EmissionLevel(120, color), while co2 -1 leaves it null, just as when the
            // field is unset.
            if (co2 >= 0) {
                ColorScheme levelColor = ProtocolConverters.toColorScheme(mvEmissionLevel.color);
                emissionLevel = new EmissionLevel(co2, levelColor);
            }
        }
        String serverContext = mvLineLeg.serverContext;
        String preferredId = mvLineLeg.preferredId;

        return new ItineraryMetadata(sourceId, sectionId, groupType, groupKey, price, hasNext, hasPrev, relevantForRealTime, isAccessible, emissionLevel, serverContext, preferredId);
    }

    /**
     * Converts a protocol descriptor, then upgrades it to a richer descriptor when it names a stop
     * or bicycle stop found in the entity index. A missing id or an index miss keeps the plain
     * converted descriptor. Both checks run in sequence, but at most one can match a given type.
     */
    @NonNull
    public static LocationDescriptor decodeLocationDescriptor(@NonNull MVLocationDescriptor mvLocationDescriptor, MVLocationSourceType mvSourceType, @NonNull MetroEntityIndex entities) {
        LocationDescriptor source = ProtocolConverters.toLocationDescriptor(mvLocationDescriptor, mvSourceType);
        if (LocationDescriptor.LocationType.STOP.equals(source.type)) {
            ServerId stopServerId = source.id;
            if (stopServerId != null) {
                TransitStop stop = entities.findStop(stopServerId);
                if (stop != null) {
                    source = LocationDescriptor.fromTransitStop(stop);
                }
            }
        }
        if (LocationDescriptor.LocationType.BICYCLE_STOP.equals(source.type)) {
            ServerId bicycleStopServerId = source.id;
            if (bicycleStopServerId != null) {
                BicycleStop bicycleStop = entities.bicycleStops.get(bicycleStopServerId);
                if (bicycleStop != null) {
                    source = LocationDescriptor.fromBicycleStop(bicycleStop);
                }
            }
        }
        return source;
    }

    @NonNull
    public static Polylon decodePolylon(@NonNull MVTripPlanShape mvShape) {
        // The distance is narrowed to float. Zero or negative distances become -1, for example 0.0
        // becomes -1f, presumably so Polylon treats the length as unknown.
        String polylonStr = mvShape.polyline;
        float meters = (float) mvShape.distanceInMeters;
        if (meters <= 0.0f) {
            meters = -1f;
        }
        return Polylon.decode(meters, polylonStr);
    }

    /**
     * Returns the scheduled times. Each end prefers the static field when it is set and otherwise
     * falls back to the main UTC field. For example, static start 1000 with start 1060 gives 1000,
     * and with no static start it gives 1060.
     */
    @NonNull
    public static ImmutablePair<Time, Time> decodeStaticTimeRange(@NonNull MVTime mvTime) {
        long startTimeUtc = mvTime.isSetStaticStartTimeUtc() ? mvTime.staticStartTimeUtc : mvTime.startTimeUtc;
        long endTimeUtc = mvTime.isSetStaticEndTimeUtc() ? mvTime.staticEndTimeUtc : mvTime.endTimeUtc;
        return new ImmutablePair<>(new Time(startTimeUtc), new Time(endTimeUtc));
    }

    /**
     * When the message is flagged real-time, each Time holds both the static and the live value.
     * Otherwise it holds only the main value. The flag counts only when it is both set and true.
     */
    @NonNull
    public static ImmutablePair<Time, Time> decodeRealTimeRange(@NonNull MVTime mvTime) {
        Time start;
        Time end;

        if (mvTime.isSetIsRealTime() && mvTime.isRealTime) {
            start = new Time(mvTime.staticStartTimeUtc, mvTime.startTimeUtc);
            end = new Time(mvTime.staticEndTimeUtc, mvTime.endTimeUtc);
        } else {
            start = new Time(mvTime.startTimeUtc);
            end = new Time(mvTime.endTimeUtc);
        }

        return new ImmutablePair<>(start, end);
    }

    /**
     * Turns one alternative of a wait for several lines into a single-line wait leg.
     */
    @NonNull
    public static MVWaitToLineLeg toWaitToLineLeg(@NonNull MVWaitToMultiLineLeg multiLineLeg, @NonNull MVWaitToLineAlternative alternative) {
        MVWaitToLineLeg leg = new MVWaitToLineLeg(alternative.time, alternative.waitToLineId,
                multiLineLeg.waitAtStopId, multiLineLeg.departOnStopId, alternative.futureDepartureTimes,
                alternative.waitOnVehicle, multiLineLeg.metroId);
        // A service alert is copied only when the alternative flags it as set, so the single-line
        // leg keeps whatever alert the alternative carries.
        if (alternative.isSetServiceAlert()) {
            leg.serviceAlert = alternative.serviceAlert;
        }
        return leg;
    }

    @NonNull
    public static WaitToMultiTransitLinesLeg decodeWaitToMultiTransitLinesLeg(@NonNull MetroContext metroContext, @NonNull AppConfiguration configuration,
                                                                              @NonNull MVWaitToMultiLineLeg leg, @NonNull MetroEntityIndex entities) {

        // Two passes: the inner one expands each protocol alternative into a full single-line wait
        // message, and the outer one turns each message into an app alternative using the
        // converter built from the context, configuration and entities. The order of the list is
        // kept, so primaryAlternativeIndex still points at the same alternative.
        final List alternatives = CollectionConverters.mapToList(CollectionConverters.mapToList(leg.alternatives, null, alternative -> toWaitToLineLeg(leg, alternative)), null,
                new AlternativeConverter(metroContext, configuration, entities, 8));
        final byte primaryAlternativeIndex = leg.primaryAlternativeIndex;
        final Image multiLinesImage = ImageConverter.toImageFromProto(leg.multiLinesImage);
        return new WaitToMultiTransitLinesLeg(alternatives, primaryAlternativeIndex, multiLinesImage);
    }

    @NonNull
    public static WaitToTransitLineLeg decodeWaitToTransitLineLeg(@NonNull MetroContext metroContext, @NonNull AppConfiguration configuration,
                                                                  @NonNull MVWaitToLineLeg leg, @NonNull MetroEntityIndex entities) {
        // The same protocol time is read twice: once for the live range and once for the scheduled
        // range. The leg keeps both pairs.
        ImmutablePair<Time, Time> realTimeRange = decodeRealTimeRange(leg.time);
        ImmutablePair<Time, Time> staticTimeRange = decodeStaticTimeRange(leg.time);
        TransitLine transitLine = entities.findLine(new ServerId(leg.waitToLineId));
        TransitStop source = entities.findStop(new ServerId(leg.waitAtStopId));
        TransitStop target = entities.findStop(new ServerId(leg.departOnStopId));
        WaitToTransitLineLeg.DeparturesInfo departuresInfo;
        if (leg.isSetFutureDepartureTimes()) {
            MVWaitToLineLegDepartureTimes departureTimes = leg.futureDepartureTimes;
            // This branch reads serverId from the resolved stop and line, so both must be in the
            // entity index whenever departure times are present.
            ServerId stopId = source.serverId;
            ServerId lineId = transitLine.serverId;

            // A null or empty list of future departures becomes an immutable empty list, so the
            // schedule builder always gets a list.
            List<MVArrival> defaultArrivals = departureTimes.futureDepartures != null && departureTimes.futureDepartures.size() > 0 ? departureTimes.futureDepartures : Collections.emptyList();

            Schedule schedule = TimeUtils.createSchedule(TimeUtils.getDayCalendar(metroContext, departureTimes.epochDay),
                    defaultArrivals,
                    false,
                    configuration.get(ConfigKeys.WAIT_LEG_SCHEDULE_FLAG).booleanValue(),
                    configuration.get(ConfigKeys.WAIT_LEG_SCHEDULE_SECOND_FLAG).booleanValue(),
                    -1,
                    entities,
                    stopId,
                    lineId);
            StopRealTimeInformation stopRealTimeInformation = null;
            if (departureTimes.isSetStopRealTimeInfo()) {
                stopRealTimeInformation = TimeUtils.toStopRealTimeInformation(departureTimes.stopRealTimeInfo);
            }
            // The departure message is re-encoded to bytes and stored with the leg. These are the
            // bytes the visitor and toProtocolWaitToLineAlternative decode when the leg is sent
            // back. Without departure data the bytes are null and the encoders fall back to an
            // empty placeholder.
            byte[] futureDepartureTimeBytes = ProtoCodec.encode(departureTimes);
            departuresInfo = new WaitToTransitLineLeg.DeparturesInfo(schedule, stopRealTimeInformation, futureDepartureTimeBytes);
        } else {
            departuresInfo = new WaitToTransitLineLeg.DeparturesInfo(Schedule.EMPTY, null, null);
        }
        LineServiceAlertDigest lineServiceAlertDigest = null;
        if (leg.isSetServiceAlert()) {
            MVLineAlertDigest digest = leg.serviceAlert;
            MVAffectedLine affectedLine = digest.affectedLine;
            String affectedLineName = affectedLine.name;
            Image image = ImageConverter.toImageFromProto(affectedLine.icon);
            ServerId lineGroupId = null;

            if (affectedLine.isSetLineGroupId()) {
                lineGroupId = new ServerId(affectedLine.lineGroupId);
            }

            ServiceAlertAffectedLine serviceAlertAffectedLine = new ServiceAlertAffectedLine(affectedLineName, image, lineGroupId);

            ServiceStatus serviceStatus = ServiceStatusConverter.toServiceStatus(digest.serviceStatus);

            List<String> alertIds = digest.alertIds;

            // A digest is kept only when there is at least one alert id. A set alert with a null
            // or empty id list yields no digest, even though its line and status were already
            // converted.
            if (!CollectionUtils2.isNullOrEmpty(alertIds)) {
                lineServiceAlertDigest = new LineServiceAlertDigest(serviceAlertAffectedLine, serviceStatus, alertIds);
            }
        }

        boolean waitOnVehicle = leg.waitOnVehicle;

        DbEntityRef<TransitLine> transitLineRef = DbEntityRef.newTransitLineRef(transitLine);
        DbEntityRef<TransitStop> sourceRef = DbEntityRef.newTransitStopRef(source);
        DbEntityRef<TransitStop> targetRef = DbEntityRef.newTransitStopRef(target);
        return new WaitToTransitLineLeg(realTimeRange.first, realTimeRange.second, staticTimeRange.first, staticTimeRange.second, transitLineRef, sourceRef, targetRef, departuresInfo, lineServiceAlertDigest, waitOnVehicle);
    }

    /**
     * A section of a sectioned trip plan response in the app's form.
     */
    @NonNull
    public static ItinerarySection toItinerarySection(@NonNull AppConfiguration configuration, @NonNull MVTripPlanSection section) {
        int sectionId = section.sectionId;
        ServerId id = new ServerId(sectionId);
        MVSectionType sectionType = section.sectionType;
        ItinerarySection.Type type;
        if (sectionType == null) {
            type = ItinerarySection.Type.UNSPECIFIED;
        } else {
            switch (sectionType) {
                // Both walking section kinds share a single app type, so they cannot be told apart
                // after decoding.
                case WALK_ONLY:
                case WALK_AND_RIDE:
                    type = ItinerarySection.Type.GO_GREEN;
                    break;
                case CARPOOL:
                    type = ItinerarySection.Type.CARPOOL;
                    break;
                case ROUTES_WITH_BIKE:
                    type = ItinerarySection.Type.BICYCLE;
                    break;
                case ROUTES_WITH_RENTAL_BIKE:
                    type = ItinerarySection.Type.BICYCLE_RENTAL;
                    break;
                case EVENT:
                    type = ItinerarySection.Type.EVENTS;
                    break;
                case NO_GROUPING:
                    type = ItinerarySection.Type.NO_GROUPING;
                    break;
                case SUGGESTED_ROUTES:
                    type = ItinerarySection.Type.SUGGESTED_ROUTES;
                    break;
                case FLEX_TIME:
                    type = ItinerarySection.Type.FLEX_TIME;
                    break;
                default:
                    type = ItinerarySection.Type.UNSPECIFIED;
                    break;
            }
        }
        boolean hasSortType = section.isSetSortType();
        Image image = null;
        TripPlannerSortType sortType1;
        if (hasSortType) {
            MVSectionSortType sortType = section.sortType;
            switch (sortType) {
                case NO_CLIENT_SORTING:
                    sortType1 = TripPlannerSortType.NO_CLIENT_SORTING;
                    break;
                case PRICE:
                    sortType1 = TripPlannerSortType.PRICE;
                    break;
                case DURATION:
                    sortType1 = TripPlannerSortType.DURATION;
                    break;
                // The protocol's CO2 sort is called EMISSION in the app enum.
                case CO2:
                    sortType1 = TripPlannerSortType.EMISSION;
                    break;
                case LEAST_WALKING:
                    sortType1 = TripPlannerSortType.LEAST_WALKING;
                    break;
                case LEAST_TRANSFERS:
                    sortType1 = TripPlannerSortType.LEAST_TRANSFERS;
                    break;
                case EARLIEST_DEPARTURE:
                    sortType1 = TripPlannerSortType.EARLIEST_DEPARTURE;
                    break;
                case EARLIEST_ARRIVAL:
                    sortType1 = TripPlannerSortType.EARLIEST_ARRIVAL;
                    break;
                default:
                    throw new ApplicationBugException("Unknown section sort type: " + sortType);
            }
        } else {
            sortType1 = null;
        }
        String name = section.name;
        // Without a max-items field the section is uncapped. Integer.MAX_VALUE stands for
        // "show all".
        int maxItems = section.isSetMaxItemsToDisplay() ? section.maxItemsToDisplay : Integer.MAX_VALUE;
        ItinerarySectionBranding branding;
        if (section.isSetBranding()) {
            MVTripPlanSectionBranding sectionBranding = section.branding;
            Color color = ProtocolConverters.toColor(sectionBranding.bgColor);
            Color color1 = ProtocolConverters.toColor(sectionBranding.nameColor);
            ImagePack pack;
            if (sectionBranding.isSetBackdropImage()) {
                MVImagePackReferenceWithParams backdropImage = sectionBranding.backdropImage;
                // A backdrop image comes as a pair for right-to-left and left-to-right layouts.
                // ImagePack takes them in that order, rtl first.
                Image rtlImage = ImageConverter.toImageFromProto(backdropImage.rtl);
                Image ltrImage = ImageConverter.toImageFromProto(backdropImage.ltr);
                pack = new ImagePack(rtlImage, ltrImage);
            } else {
                pack = null;
            }
            // The fallback is the local image, which is still null at this point, so a branding
            // without a logo gets a null logo.
            Image logo = sectionBranding.isSetLogo() ? ImageConverter.toImageFromProto(sectionBranding.logo) : image;
            branding = new ItinerarySectionBranding(color, color1, pack, logo);
        } else {
            branding = null;
        }
        int intValue = configuration.get(ConfigKeys.ITINERARY_SECTION_CONFIG).intValue();
        // The -1 and false arguments are fixed for every section. The last argument is read from
        // configuration, so every section receives the same value.
        return new ItinerarySection(id, type, sortType1, name, maxItems, -1, false, branding, intValue);
    }

    /**
     * Decodes one message of a streamed sectioned response. The message is a union, so the
     * branches are checked in order: sections config, match count, on-demand banner, flex-time
     * banner, promotion banner, itinerary, itinerary update. The first one that matches returns a
     * result with only its own slot filled. Any other message returns a result with every slot
     * null.
     */
    @NonNull
    public static TripPlanResult decodeTripPlanResult(String sourceId, @NonNull MetroContext metroContext, @NonNull AppConfiguration configuration,
                                                      @NonNull MVTripPlanSectionedResponse mvTripPlanningResponse, @NonNull Map<String, MVTripPlanItinerary> itinerariesById,
                                                      @NonNull MetroEntityIndex entities) {
        if (mvTripPlanningResponse.isSetTripPlanSections()) {
            MVTripPlanSections mvTripPlanSections = mvTripPlanningResponse.getTripPlanSections();
            List sections = CollectionConverters.mapToList(mvTripPlanSections.tripPlanSections, null, section -> toItinerarySection(configuration, section));
            TripPlanConfig config = new TripPlanConfig(sections, mvTripPlanSections.isOtpRt);
            return new TripPlanResult(config, null, null, null, null, null);
        }
        if (mvTripPlanningResponse.isSetSectionMatchCount()) {
            // Before the unchecked cast below, this confirms the union really holds the
            // match-count field. If it does not, it throws with the name of the field that is set.
            if (mvTripPlanningResponse.getSetField() != MVTripPlanSectionedResponse._Fields.SECTION_MATCH_COUNT) {
                throw new RuntimeException("Cannot get field 'sectionMatchCount' because union is currently set to "
                        .concat(MVTripPlanSectionedResponse.getFieldDescriptor(mvTripPlanningResponse.getSetField()).name));
            }
            MVTripPlanSectionMatchCount matchCount = (MVTripPlanSectionMatchCount) mvTripPlanningResponse.getFieldValue();
            ServerId sectionId = new ServerId(matchCount.sectionId);
            // Negative counts are clamped. For example, a matchCount of -3 becomes 0, while 7
            // stays 7.
            Integer count = Math.max(0, matchCount.matchCount);
            ImmutablePair<ServerId, Integer> countPair = new ImmutablePair<>(sectionId, count);
            return new TripPlanResult(null, null, countPair, null, null, null);
        }
        if (mvTripPlanningResponse.isSetTodBanner()) {
            MVTripPlanTodBanner banner = mvTripPlanningResponse.getTodBanner();
            ServerId sectionId = new ServerId(banner.sectionId);
            ServerId taxiProviderId = new ServerId(banner.taxiId);
            // Pickup and arrival times use -1 for not provided. For example, a banner with a
            // pickup time but no arrival time gives that pickup value and -1.
            long approxPickupTimeMs = banner.isSetApproxPickupTime() ? banner.approxPickupTime : -1L;
            long approxArrivalTimeMs = banner.isSetApproxArrivalTime() ? banner.approxArrivalTime : -1L;
            CurrencyAmount startingPrice = banner.isSetPrice() ? ProtocolConverters.toCurrencyAmount(banner.price) : null;
            String providerCustomerId = banner.providerCustomerId;
            TripPlanTodBanner.BannerDetails bannerDetails = null;
            // The message details are built only when the title or the subtitle has text. Action
            // URL and text on their own are dropped.
            if (!TextUtilities.isEmpty2(banner.messageTitle) || !TextUtilities.isEmpty2(banner.messageSubtitle)) {
                String messageTitle = banner.messageTitle;
                String messageSubtitle = banner.messageSubtitle;
                String actionUrl = banner.messageActionUrl;
                String actionText = banner.messageActionText;
                bannerDetails = new TripPlanTodBanner.BannerDetails(messageTitle, messageSubtitle, actionUrl, actionText);
            }
            String bannerId = banner.bannerId;
            TripPlanTodBanner todBanner = new TripPlanTodBanner(sectionId, taxiProviderId, approxPickupTimeMs, approxArrivalTimeMs, startingPrice, providerCustomerId, bannerDetails, bannerId);
            return new TripPlanResult(null, null, null, todBanner, null, null);
        }
        if (mvTripPlanningResponse.isSetFlexTimeBanner()) {
            MVTripPlanFlexTimeBanner planFlexTimeBanner = mvTripPlanningResponse.getFlexTimeBanner();
            ServerId sectionId = new ServerId(planFlexTimeBanner.sectionId);
            // Flex-time banners carry no id, so a random one is made on each decode. Decoding the
            // same banner twice gives two different ids.
            String bannerId = UUID.randomUUID().toString();
            int estimatedSaveTime = planFlexTimeBanner.estimatedSaveTime;
            TripPlannerTime.Type timeType = toTripPlannerTimeType(planFlexTimeBanner.timeType);
            long timeValue = planFlexTimeBanner.time;
            TripPlanFlexTimeBanner flexTimeBanner = new TripPlanFlexTimeBanner(sectionId, bannerId, estimatedSaveTime, new TripPlannerTime(timeType, timeValue));
            return new TripPlanResult(null, null, null, null, flexTimeBanner, null);
        }
        if (mvTripPlanningResponse.isSetPromotionBanner()) {
            MVTripPlanPromotionBanner promotionalBannerProto = mvTripPlanningResponse.getPromotionBanner();
            ServerId sectionId = new ServerId(promotionalBannerProto.sectionId);
            String analyticKey = promotionalBannerProto.analyticKey;
            Image engagingIconImage = promotionalBannerProto.isSetIcon() ? ImageConverter.toImageFromProto(promotionalBannerProto.icon) : null;
            String engagingText = promotionalBannerProto.isSetEngagingText() ? promotionalBannerProto.engagingText : null;
            String title = promotionalBannerProto.isSetTitle() ? promotionalBannerProto.title : null;
            String subtitle = promotionalBannerProto.isSetSubtitle() ? promotionalBannerProto.subtitle : null;
            Image ctaImage = promotionalBannerProto.isSetCtaIcon() ? ImageConverter.toImageFromProto(promotionalBannerProto.ctaIcon) : null;
            String ctaText = promotionalBannerProto.isSetCtaText() ? promotionalBannerProto.ctaText : null;
            String deeplink = promotionalBannerProto.deeplink;
            TripPlanPromotionBanner promotionalBanner = new TripPlanPromotionBanner(sectionId, analyticKey, engagingIconImage, engagingText, title, subtitle, ctaImage, ctaText, deeplink);
            return new TripPlanResult(null, null, null, null, null, promotionalBanner);
        }
        if (mvTripPlanningResponse.isSetItinerary()) {
            MVTripPlanItinerary mvTripPlanItinerary = mvTripPlanningResponse.getItinerary();
            // The raw itinerary is stored before decoding, so a later update or id collection can
            // find it by guid even if decoding throws.
            itinerariesById.put(mvTripPlanItinerary.guid, mvTripPlanItinerary);
            Itinerary itinerary = decodeItinerary(sourceId, metroContext, configuration, mvTripPlanItinerary, entities);
            return new TripPlanResult(itinerary);
        }
        if (mvTripPlanningResponse.isSetItineraryUpdate()) {
            MVTripPlanItineraryUpdate itineraryUpdate = mvTripPlanningResponse.getItineraryUpdate();
            // An update only works on an itinerary seen earlier in the same map. An unknown guid
            // returns a result with every slot null instead of throwing.
            MVTripPlanItinerary mvTripPlanItinerary = itinerariesById.get(itineraryUpdate.guid);
            if (mvTripPlanItinerary == null) {
                return new TripPlanResult(null, null, null, null, null, null);
            }
            // The stored message itself is modified: the new total price replaces its fare and is
            // marked as not partial. Later decodes and lookups of this guid therefore see the
            // updated price. The itinerary is then decoded again from that message.
            if (itineraryUpdate.isSetTotalTicketPrice()) {
                MVItineraryFare mvTotalTicketFare = new MVItineraryFare();
                mvTotalTicketFare.price = itineraryUpdate.totalTicketPrice;
                mvTotalTicketFare.partial = false;
                mvTotalTicketFare.markPartialSet();
                mvTripPlanItinerary.itineraryFare = mvTotalTicketFare;
            }
            Itinerary itinerary = decodeItinerary(sourceId, metroContext, configuration, mvTripPlanItinerary, entities);
            return new TripPlanResult(itinerary);
        }
        return new TripPlanResult(null, null, null, null, null, null);
    }

    @NonNull
    public static Itinerary decodeItinerary(String sourceId, @NonNull MetroContext metroContext, @NonNull AppConfiguration configuration,
                                            @NonNull MVTripPlanItinerary mvTripPlanItinerary, @NonNull MetroEntityIndex entities) {
        try {
            String guid = mvTripPlanItinerary.guid;
            ItineraryMetadata metadata = decodeItineraryMetadata(sourceId, mvTripPlanItinerary);

            List<Leg> legs = CollectionConverters.mapToList(mvTripPlanItinerary.legs, null, new BannerLoadListener(metroContext, configuration, entities));

            final int legsNum = legs.size();

            // Share the location image between consecutive legs when only one of them has it
            if (legsNum >= 2) {
                // Each pair of neighbouring legs is compared once, from the first pair to the
                // last. For example, in walk then line, if the walk's destination has no image and
                // the line's origin has one, the origin's image is assigned to the destination.
                // When both or neither have an image, nothing changes.
                for (int i = 1; i < legsNum; ++i) {
                    Leg prevLeg = legs.get(i - 1);
                    Leg leg = legs.get(i);

                    LocationDescriptor prevLegTarget = prevLeg.getDestination();
                    LocationDescriptor legSource = leg.getOrigin();

                    Image prevLegTargetImage = prevLegTarget.image;
                    if (prevLegTargetImage == null && legSource.image != null) {
                        // The descriptors are changed in place, so the image is shared by object
                        // and not copied.
                        prevLegTarget.image = legSource.image;
                    } else if (prevLegTargetImage != null && legSource.image == null) {
                        legSource.image = prevLegTargetImage;
                    }
                }
            }
            return new Itinerary(guid, metadata, legs);
        } catch (Exception e) {
            Logger2.d("ItineraryProtocol", e, "caught exception in decodeItinerary - itinerary guid: %s", mvTripPlanItinerary.guid);

            String errorMessage = e.getMessage();
            final CytadexApplication application = CytadexApplication.getInstance();
            // The failure event is sent only when the application instance exists. Otherwise only
            // the log line remains before the rethrow.
            if (application != null) {
                AnalyticsEvent.AnalyticsEventBuilder eventBuilder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.ITINERARY_LOAD_FAILED);
                eventBuilder.putString(AnalyticsAttributeKey.ITINERARY_GUID, mvTripPlanItinerary.guid);
                // The section id is recorded under the generic ID attribute, next to the guid and
                // the optional error message.
                eventBuilder.putInt(AnalyticsAttributeKey.ID, mvTripPlanItinerary.sectionId);
                eventBuilder.putOptionalString(AnalyticsAttributeKey.ERROR_MESSAGE, errorMessage);
                AnalyticsRecorder.sendEvents(application, AnalyticsFlowKey.APP, true,
                        new AnalyticsEvent[]{eventBuilder.build()});
            }
            throw e;
        }
    }
}
