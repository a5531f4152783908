/*
 * Checks the static leg queries of ItineraryFormatter, the wait-leg helpers in WaitLegStopsKt and
 * the snapshot that ItineraryDataProvider makes for the trip-on-map screen. Small builders make
 * references from bare server ids and legs with fixed times, so each test assembles an itinerary
 * in one line. Ids are compared through ServerId.toServerIds. Multi-line legs carry a list of
 * alternatives and an index, and the expected results show that the queries follow the chosen
 * alternative.
 */
package app.itinerary2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cytadex.app.actions.tripOnMap.ItineraryDataProvider;
import com.cytadex.app.actions.tripOnMap.TripOnMapSnapshot;
import com.cytadex.app.actions.tripOnMap.WaitLegStopsKt;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.geo.Polylon;
import com.cytadex.database.DbEntityRef;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.itinerary.model.ItineraryMetadata;
import com.cytadex.itinerary.model.leg.Leg;
import com.cytadex.itinerary.model.leg.MultiTransitLinesLeg;
import com.cytadex.itinerary.model.leg.TransitLineLeg;
import com.cytadex.itinerary.model.leg.WaitToMultiTransitLinesLeg;
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg;
import com.cytadex.itinerary.model.leg.WalkLeg;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.transit.Schedule;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitStop;
import com.cytadex.util.time.Time;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ItineraryFormatterTest {

    /**
     * Times are in milliseconds, so bounds given in minutes are multiplied by this.
     */
    private static final long MINUTE = 60_000L;

    private static final Polylon PATH = new Polylon(Arrays.asList(new LatLonE6(32_000_000, 34_000_000), new LatLonE6(32_010_000, 34_000_000)), true);

    /**
     * References carry only a ServerId and no loaded entity, which is enough for queries that read
     * ids.
     */
    private static DbEntityRef<TransitLine> line(int id) {
        return new DbEntityRef<>(new ServerId(id), null);
    }

    private static DbEntityRef<TransitStop> stop(int id) {
        return new DbEntityRef<>(new ServerId(id), null);
    }

    /**
     * Both ends are the same coordinate-only place; only the times differ between walks.
     */
    private static WalkLeg walk(long from, long to) {
        LocationDescriptor place = LocationDescriptor.fromCoordinates(new LatLonE6(32_000_000, 34_000_000));
        return new WalkLeg(new Time(from * MINUTE), new Time(to * MINUTE), place, place, PATH, null, null, Collections.emptyList(), 0);
    }

    private static WaitToTransitLineLeg wait(int lineId, int stopId, boolean onVehicle) {
        // Every wait runs from minute 5 to 8 whatever legs surround it, because the tests check
        // ids and flags, not timing.
        return new WaitToTransitLineLeg(new Time(5 * MINUTE), new Time(8 * MINUTE), new Time(5 * MINUTE), new Time(8 * MINUTE),
                line(lineId), stop(stopId), stop(stopId), new WaitToTransitLineLeg.DeparturesInfo(Schedule.EMPTY, null, null), null, onVehicle);
    }

    private static TransitLineLeg ride(int lineId, int... stopIds) {
        // Java cannot create a generic array, so a raw array is filled in the order of the given
        // ids and wrapped as a list.
        DbEntityRef<TransitStop>[] stops = new DbEntityRef[stopIds.length];
        for (int i = 0; i < stopIds.length; i++) stops[i] = stop(stopIds[i]);
        return new TransitLineLeg(new Time(8 * MINUTE), new Time(20 * MINUTE), line(lineId), Arrays.asList(stops), PATH,
                null, null, null, null, null);
    }

    private static Itinerary itinerary(Leg... legs) {
        // Every itinerary has the key "guid", which the snapshot test reads back.
        return new Itinerary("guid", new ItineraryMetadata(null, null, 0, null, null, false, false, false, false, null, null, null),
                Arrays.asList(legs));
    }

    @Test
    public void legKindsAreFoundByType() {
        Itinerary walkOnly = itinerary(walk(0, 4), walk(4, 9));
        Itinerary bus = itinerary(walk(0, 5), wait(7, 100, false), ride(7, 100, 101, 102));

        // Type ids are used as given: all of walkOnly's legs match type 1 and bus's do not, bus
        // has a type 2 leg that walkOnly lacks, and an itinerary with no legs is not single-type.
        assertTrue(ItineraryFormatter.isSingleLegType(walkOnly, 1));
        assertFalse(ItineraryFormatter.isSingleLegType(bus, 1));
        assertFalse(ItineraryFormatter.isSingleLegType(itinerary(), 1));
        assertTrue(ItineraryFormatter.hasLegType(bus, 2));
        assertFalse(ItineraryFormatter.containsLegType(walkOnly, 2));
        // With several type ids, the wait at index 1 is returned, ahead of the ride after it.
        assertSame(bus.legs.get(1), ItineraryFormatter.findLeg(bus, 18, 3, 2));
        assertNull(ItineraryFormatter.findLeg(walkOnly, 2, 3));
        // Returns the leg after the given index, and null from the last index.
        assertSame(bus.legs.get(2), ItineraryFormatter.getNextLeg(1, bus.legs));
        assertNull(ItineraryFormatter.getNextLeg(2, bus.legs));
        // walk(4, 9) spans 240_000 to 540_000 ms, a difference of 300_000 ms, which is 5 minutes.
        assertEquals(5, ItineraryFormatter.getDuration(walkOnly.legs.get(1), TimeUnit.MINUTES));
    }

    @Test
    public void ridesGiveTheirLinesStopsAndAlternatives() {
        MultiTransitLinesLeg choice = new MultiTransitLinesLeg(Arrays.asList(ride(8, 200, 201), ride(9, 300, 301)), 1);
        WaitToMultiTransitLinesLeg choiceWait = new WaitToMultiTransitLinesLeg(Arrays.asList(wait(8, 200, false), wait(9, 300, true)), 1, null);
        Itinerary trip = itinerary(wait(7, 100, true), ride(7, 100, 101, 102), walk(20, 22), choiceWait, choice);

        List<DbEntityRef<TransitLine>> lines = ItineraryFormatter.getLineRefs(trip.legs);
        assertEquals(Arrays.asList(new ServerId(7), new ServerId(9)), ServerId.toServerIds(lines));
        // Stop 101, the middle stop of ride 7, is absent, while the chosen ride 9 gives 300 and
        // 301.
        assertEquals(Arrays.asList(new ServerId(100), new ServerId(102), new ServerId(300), new ServerId(301)),
                ServerId.toServerIds(ItineraryFormatter.getStopRefs(trip.legs)));
        assertEquals(1, ItineraryFormatter.countLegsWithAlternatives(trip));
        assertEquals(2, ItineraryFormatter.countWaitOnVehicleLegs(trip));
    }

    @Test
    public void aWaitAtAStopGivesTheLinesWaitedFor() {
        WaitToMultiTransitLinesLeg choiceWait = new WaitToMultiTransitLinesLeg(Arrays.asList(wait(8, 200, false), wait(9, 200, false)), 0, null);

        // Lines come only from waits at the given stop; none of choiceWait's waits is at stop 100,
        // so that list is empty.
        assertEquals(Arrays.asList(new ServerId(8), new ServerId(9)), WaitLegStopsKt.collectWaitLegServerIds(new ServerId(200), choiceWait));
        assertEquals(Collections.emptyList(), WaitLegStopsKt.collectWaitLegServerIds(new ServerId(100), choiceWait));
        assertEquals(Collections.singletonList(new ServerId(7)), WaitLegStopsKt.collectWaitLegServerIds(new ServerId(100), wait(7, 100, false)));
        assertEquals(new ServerId(200), WaitLegStopsKt.getFirstStopServerId(choiceWait));
        // A walk leg has no stop, so the first stop id is null.
        assertNull(WaitLegStopsKt.getFirstStopServerId(walk(0, 1)));
    }

    @Test
    public void theTripOnMapSnapshotIsKeyedByTheItineraryAndListsTheLinesWaitedForAtEachStop() {
        WaitToMultiTransitLinesLeg choiceWait = new WaitToMultiTransitLinesLeg(Arrays.asList(wait(8, 200, false), wait(9, 200, false)), 0, null);
        Itinerary trip = itinerary(walk(0, 5), wait(7, 100, false), ride(7, 100, 101), choiceWait, ride(8, 200, 201));

        // The provider gets a supplier of the itinerary, and createSnapshot is given the same
        // itinerary.
        TripOnMapSnapshot snapshot = new ItineraryDataProvider(() -> trip).createSnapshot(trip);

        assertEquals("guid", snapshot.getKey());
        // Stops are the wait stops in trip order, each mapped to the lines waited for there: one
        // line at 100 and both alternatives at 200.
        assertEquals(Arrays.asList(new ServerId(100), new ServerId(200)), snapshot.getStopIds());
        assertEquals(Collections.singletonList(new ServerId(7)), snapshot.getLineIdsByStopId().get(new ServerId(100)));
        assertEquals(Arrays.asList(new ServerId(8), new ServerId(9)), snapshot.getLineIdsByStopId().get(new ServerId(200)));
    }
}
