/*
 * Round-trips itineraries through ItineraryProtocol. encodeItinerary turns model legs into an
 * MVTripPlanItinerary, and decodeTripPlanResult reads a sectioned response back into a
 * TripPlanResult, resolving line and stop references against a MetroEntityIndex built from synced
 * entities. All tests share one metro context, an empty configuration and one two-point path, and
 * the stop() and waitFor() helpers build the repeated entities. Other tests set protocol-only
 * fields on encoded legs before decoding, decode a response that holds only sections, and check
 * that collectItineraryIds gathers the ids a sync must fetch, grouped by entity type.
 */
package com.cytadex.itinerary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.core.MetroContext;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.geo.Polylon;
import com.cytadex.commons.utils.collections.CollectionHashMap;
import com.cytadex.database.DbEntityRef;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.itinerary.model.ItineraryMetadata;
import com.cytadex.itinerary.model.ItinerarySection;
import com.cytadex.itinerary.model.TurnInstruction;
import com.cytadex.itinerary.model.leg.CarLeg;
import com.cytadex.itinerary.model.leg.Leg;
import com.cytadex.itinerary.model.leg.TaxiLeg;
import com.cytadex.itinerary.model.leg.TransitLineLeg;
import com.cytadex.itinerary.model.leg.WaitToMultiTransitLinesLeg;
import com.cytadex.itinerary.model.leg.WaitToTaxiLeg;
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg;
import com.cytadex.itinerary.model.leg.WalkLeg;
import com.cytadex.metroentities.EntityIdsCollection;
import app.metro3.MetroAreaInfo;
import com.cytadex.metroentities.MetroEntityIndex;
import com.cytadex.metroentities.MetroEntityType;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.transit.Schedule;
import com.cytadex.transit.TransitAgency;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitLineGroup;
import com.cytadex.transit.TransitStop;
import com.cytadex.transit.TransitStopPathway;
import com.cytadex.transit.TransitStopPlatform;
import com.cytadex.tripplanner.TripPlannerSortType;
import com.cytadex.util.time.Time;
import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;
import com.telmezo.cytadex.protocol.tripplanner.MVSectionSortType;
import com.telmezo.cytadex.protocol.tripplanner.MVSectionType;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItinerary;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSection;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSectionedResponse;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSections;

import config.AppConfiguration;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sync.SyncItem;

@RunWith(RobolectricTestRunner.class)
public class ItineraryProtocolTest {

    /**
     * The single path used by every leg that takes one. No test checks its points after decoding.
     */
    private static final Polylon PATH = new Polylon(Arrays.asList(new LatLonE6(32_000_000, 34_000_000), new LatLonE6(32_010_000, 34_005_000)), true);

    /**
     * The metro context that decodeTripPlanResult requires. None of its fields are asserted here.
     */
    private final MetroContext metroContext = new MetroContext(new MetroAreaInfo(new ServerId(12), 3L, "Harbour City", "en", "NZ", null,
            new LatLonE6(-36848460, 174763332), Collections.emptyList(), Collections.emptyList(), null,
            new Polylon(Collections.emptyList(), 0f)));

    /**
     * An empty configuration map, so decoding runs with no configured values.
     */
    private final AppConfiguration configuration = new AppConfiguration(Collections.emptyMap());

    private static TransitStop stop(int id, String name) {
        // Each stop gets its latitude offset by its id and empty lists of lines, platforms and
        // pathways. Only its id and name are checked, the name through the origin and destination
        // titles of a leg.
        return new TransitStop(new ServerId(id), name, null, new LatLonE6(32_000_000 + id, 34_000_000), null,
                Collections.<DbEntityRef<TransitLine>>emptyList(), Collections.<DbEntityRef<TransitLine>>emptyList(),
                Collections.<TransitStopPlatform>emptyList(), Collections.<TransitStopPathway>emptyList(), TransitStop.WheelchairAccessibility.UNKNOWN);
    }

    private Itinerary walkRideAndTaxi() {
        LocationDescriptor home = LocationDescriptor.fromCoordinates(new LatLonE6(32_000_000, 34_000_000));
        WalkLeg walk = new WalkLeg(new Time(1_000), new Time(61_000), home, home, PATH, null, null,
                Collections.singletonList(new TurnInstruction(TurnInstruction.Direction.LEFT, "Herzl")), 120);
        TransitLineLeg ride = new TransitLineLeg(new Time(120_000), new Time(600_000), new DbEntityRef<TransitLine>(new ServerId(7), null),
                Arrays.asList(new DbEntityRef<TransitStop>(new ServerId(100), null), new DbEntityRef<TransitStop>(new ServerId(101), null)),
                PATH, null, null, null, null, null);
        // Taxi provider 3 and the custom parameter map are both expected back unchanged after
        // decoding.
        TaxiLeg taxi = new TaxiLeg(new Time(600_000), new Time(900_000), home, home, PATH, null, null, new ServerId(3), 2,
                Collections.singletonMap("seat", "front"), null);
        // The metadata's section id 4 is asserted after decoding.
        return new Itinerary("it-1", new ItineraryMetadata("src", new ServerId(4), 2, "7", null,
                true, false, true, false, null, "ctx", null), Arrays.<Leg>asList(walk, ride, taxi));
    }

    @Test
    public void itineraryWrittenToItsProtocolFormReadsBackFromTheTripPlanResponse() {
        MVTripPlanItinerary encoded = ItineraryProtocol.encodeItinerary(walkRideAndTaxi());

        TransitLine line = new TransitLine(new ServerId(7), new DbEntityRef<TransitLineGroup>(new ServerId(70), null), "Port", "Hill");
        CollectionHashMap.HashSetHashMap<MetroEntityType, SyncItem> synced = new CollectionHashMap.HashSetHashMap<>();
        // The group refers to agency 1 by id only. No agency is synced, and none is needed for
        // these assertions.
        synced.addValue(MetroEntityType.TRANSIT_LINE_GROUP, new TransitLineGroup(new ServerId(70), new DbEntityRef<TransitAgency>(new ServerId(1), null),
                "7", null, null, null, null, Collections.singletonList(line)));
        synced.addValue(MetroEntityType.TRANSIT_STOP, stop(100, "Port"));
        synced.addValue(MetroEntityType.TRANSIT_STOP, stop(101, "Hill"));
        // The response wraps the single encoded itinerary.
        TripPlanResult result = ItineraryProtocol.decodeTripPlanResult("src", metroContext, configuration,
                MVTripPlanSectionedResponse.itinerary(encoded), new HashMap<String, MVTripPlanItinerary>(), new MetroEntityIndex(synced));

        Itinerary read = result.itinerary;
        assertEquals("it-1", read.guid);
        assertEquals(new ServerId(4), read.metadata.sectionId);
        assertEquals(3, read.legs.size());
        WalkLeg walk = (WalkLeg) read.legs.get(0);
        assertEquals(new Time(1_000), walk.startTime);
        assertEquals(Collections.singletonList(new TurnInstruction(TurnInstruction.Direction.LEFT, "Herzl")), walk.instructions);
        assertEquals(120, walk.calories);
        TransitLineLeg ride = (TransitLineLeg) read.legs.get(1);
        // assertSame shows that the line reference resolved to the synced line itself, found
        // through its group, and not to an equal copy.
        assertSame(line, ride.lineRef.get());
        assertEquals(Arrays.asList(new ServerId(100), new ServerId(101)),
                Arrays.asList(ride.stops.get(0).getServerId(), ride.stops.get(1).getServerId()));
        // The titles come from the synced stops' names: the origin resolves to stop 100 and the
        // destination to stop 101.
        assertEquals("Port", ride.getOrigin().title);
        assertEquals("Hill", ride.getDestination().title);
        TaxiLeg taxi = (TaxiLeg) read.legs.get(2);
        assertEquals(new ServerId(3), taxi.taxiProviderId);
        assertEquals(Collections.singletonMap("seat", "front"), taxi.customParameters);
    }

    @Test
    public void carFuelCostAndTaxiWaitAreReadFromTheirProtocolLegs() {
        LocationDescriptor home = LocationDescriptor.fromCoordinates(new LatLonE6(32_000_000, 34_000_000));
        CarLeg car = new CarLeg(new Time(1_000), new Time(601_000), home, home, PATH, null, null, null, null);
        WaitToTaxiLeg wait = new WaitToTaxiLeg(new Time(601_000), new Time(751_000), home, new ServerId(3), 1, null, null, 0);
        MVTripPlanItinerary encoded = ItineraryProtocol.encodeItinerary(new Itinerary("it-5", new ItineraryMetadata("src", new ServerId(4), 2, "7", null,
                true, false, true, false, null, "ctx", null), Arrays.<Leg>asList(car, wait)));
        // Fuel cost and approximate waiting time are set on the protocol legs after encoding, and
        // decoding must pick them up.
        encoded.legs.get(0).getCarLeg().fuelCost = new MVCurrencyAmount(1234, "EUR");
        encoded.legs.get(1).getWaitToTaxiLeg().approxWaitingSecFromOrdering = 150;

        TripPlanResult result = ItineraryProtocol.decodeTripPlanResult("src", metroContext, configuration,
                MVTripPlanSectionedResponse.itinerary(encoded), new HashMap<String, MVTripPlanItinerary>(), MetroEntityIndex.EMPTY);

        CarLeg readCar = (CarLeg) result.itinerary.legs.get(0);
        // An amount of 1234 with currency EUR reads as 12.34, so the protocol amount counts
        // hundredths.
        assertEquals(new BigDecimal("12.34"), readCar.price.amount);
        assertEquals("EUR", readCar.price.currencyCode);
        assertNull(readCar.integrationItem);
        // approxWaitingSecFromOrdering of 150 becomes the decoded leg's waitSeconds of 150.
        assertEquals(150, ((WaitToTaxiLeg) result.itinerary.legs.get(1)).waitSeconds);
    }

    @Test
    public void sectionsResponseGivesTheSectionsTypesAndSortOrders() {
        // WALK_AND_RIDE with a CO2 sort is expected to decode as a GO_GREEN section sorted by
        // EMISSION.
        MVTripPlanSection walking = new MVTripPlanSection(1, MVSectionType.WALK_AND_RIDE, MVSectionSortType.CO2, "Green");
        // ROUTES_WITH_DOCKLESS decodes as UNSPECIFIED here, and a null sort type stays null.
        MVTripPlanSection docked = new MVTripPlanSection(2, MVSectionType.ROUTES_WITH_DOCKLESS, null, "Scooters");
        docked.maxItemsToDisplay = 3;
        // On this protocol struct the isSet flag marks the limit as present. Section 1 never sets
        // it and decodes to Integer.MAX_VALUE, while this one keeps 3.
        docked.setMaxItemsToDisplayIsSet(true);

        TripPlanResult result = ItineraryProtocol.decodeTripPlanResult("src", metroContext, configuration,
                MVTripPlanSectionedResponse.tripPlanSections(new MVTripPlanSections(Arrays.asList(walking, docked), true)),
                new HashMap<String, MVTripPlanItinerary>(), MetroEntityIndex.EMPTY);

        ItinerarySection first = result.config.sections.get(0);
        assertEquals(ItinerarySection.Type.GO_GREEN, first.type);
        assertEquals(TripPlannerSortType.EMISSION, first.sortType);
        assertEquals(Integer.MAX_VALUE, first.maxVisibleItems);
        ItinerarySection second = result.config.sections.get(1);
        assertEquals(new ServerId(2), second.id);
        assertEquals(ItinerarySection.Type.UNSPECIFIED, second.type);
        assertNull(second.sortType);
        assertEquals(3, second.maxVisibleItems);
    }

    @Test
    public void idsOfAnEncodedItineraryAreCollectedForSyncByType() {
        // A builder with nothing added builds null rather than an empty collection.
        assertNull(new EntityIdsCollection.Builder().build());

        EntityIdsCollection.Builder builder = new EntityIdsCollection.Builder();
        ItineraryProtocol.collectItineraryIds(builder, ItineraryProtocol.encodeItinerary(walkRideAndTaxi()));
        EntityIdsCollection ids = builder.build();

        assertNotNull(ids);
        assertEquals(new HashSet<>(Arrays.asList(new ServerId(100), new ServerId(101))), ids.getIds(MetroEntityType.TRANSIT_STOP));
        assertEquals(Collections.singleton(new ServerId(7)), ids.getIds(MetroEntityType.TRANSIT_LINE));
        assertEquals(Collections.emptySet(), ids.getIds(MetroEntityType.BICYCLE_STOP));
    }

    @Test
    public void aWaitForOneLineCollectsTheStopItDepartsOn() {
        TransitLine red = new TransitLine(new ServerId(7), new DbEntityRef<TransitLineGroup>(new ServerId(70), null), "Port", "Hill");
        // An itinerary whose only leg is a wait for the red line.
        Itinerary itinerary = new Itinerary("it-3", new ItineraryMetadata("src", new ServerId(4), 2, "7", null,
                true, false, true, false, null, "ctx", null), Collections.<Leg>singletonList(waitFor(red, false)));

        EntityIdsCollection.Builder builder = new EntityIdsCollection.Builder();
        ItineraryProtocol.collectItineraryIds(builder, ItineraryProtocol.encodeItinerary(itinerary));

        // Both stops of the wait leg are collected: stop 100, where it departs, and stop 101.
        assertEquals(new HashSet<>(Arrays.asList(new ServerId(100), new ServerId(101))), builder.build().getIds(MetroEntityType.TRANSIT_STOP));
    }

    @Test
    public void waitForSeveralLinesKeepsEachAlternativeThroughItsProtocolForm() {
        TransitLine red = new TransitLine(new ServerId(7), new DbEntityRef<TransitLineGroup>(new ServerId(70), null), "Port", "Hill");
        TransitLine blue = new TransitLine(new ServerId(8), new DbEntityRef<TransitLineGroup>(new ServerId(70), null), "Port", "Bay");
        CollectionHashMap.HashSetHashMap<MetroEntityType, SyncItem> synced = new CollectionHashMap.HashSetHashMap<>();
        synced.addValue(MetroEntityType.TRANSIT_LINE_GROUP, new TransitLineGroup(new ServerId(70), new DbEntityRef<TransitAgency>(new ServerId(1), null),
                "7", null, null, null, null, Arrays.asList(red, blue)));
        synced.addValue(MetroEntityType.TRANSIT_STOP, stop(100, "Port"));
        synced.addValue(MetroEntityType.TRANSIT_STOP, stop(101, "Hill"));
        // Red waits at the stop and blue waits on the vehicle. Index 1 names blue as the primary
        // alternative.
        WaitToMultiTransitLinesLeg wait = new WaitToMultiTransitLinesLeg(Arrays.asList(waitFor(red, false), waitFor(blue, true)), 1, null);
        Itinerary itinerary = new Itinerary("it-2", new ItineraryMetadata("src", new ServerId(4), 2, "7", null,
                true, false, true, false, null, "ctx", null), Collections.<Leg>singletonList(wait));

        TripPlanResult result = ItineraryProtocol.decodeTripPlanResult("src", metroContext, configuration,
                MVTripPlanSectionedResponse.itinerary(ItineraryProtocol.encodeItinerary(itinerary)),
                new HashMap<String, MVTripPlanItinerary>(), new MetroEntityIndex(synced));

        WaitToMultiTransitLinesLeg read = (WaitToMultiTransitLinesLeg) result.itinerary.legs.get(0);
        assertEquals(1, read.primaryAlternativeIndex);
        assertEquals(2, read.alternatives.size());
        // Each alternative resolves to its own line instance from the synced group and keeps its
        // encoded order.
        assertSame(red, read.alternatives.get(0).lineRef.get());
        assertSame(blue, read.alternatives.get(1).lineRef.get());
        assertEquals(Arrays.asList(false, true), Arrays.asList(read.alternatives.get(0).waitOnVehicle, read.alternatives.get(1).waitOnVehicle));
        // The multi-line leg takes its origin from stop 100, which both alternatives share.
        assertEquals("Port", read.getOrigin().title);
        assertEquals(new Time(61_000), read.alternatives.get(1).startTime);
    }

    private static WaitToTransitLineLeg waitFor(TransitLine line, boolean onVehicle) {
        // Every wait built here runs from stop 100 toward stop 101 with the same times and an
        // empty schedule. Only the line and the onVehicle flag differ from one call to the next.
        return new WaitToTransitLineLeg(new Time(61_000), new Time(120_000), new Time(61_000), new Time(120_000),
                DbEntityRef.newTransitLineRef(line), new DbEntityRef<TransitStop>(new ServerId(100), null), new DbEntityRef<TransitStop>(new ServerId(101), null),
                new WaitToTransitLineLeg.DeparturesInfo(Schedule.EMPTY, null, null), null, onVehicle);
    }
}
