/*
 * Round-trips a full itinerary through a Parcel with the itinerary's own WRITER and READER, and
 * checks how getShape joins the paths of the legs. The first test builds one leg of each of four
 * kinds (walk, wait, ride, taxi) around shared references. It writes them, rewinds the parcel,
 * reads back a new itinerary and compares it with the original leg by leg. The second test builds
 * itineraries from walk legs only and checks the point count and summed length of the joined
 * shape, including the case where one leg's length is not known.
 */
package com.cytadex.itinerary.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.geo.Polylon;
import com.cytadex.commons.geo.Polyline;
import com.cytadex.database.DbEntityRef;
import com.cytadex.dordenex.LineServiceAlertDigest;
import com.cytadex.dordenex.ServiceAlertAffectedLine;
import com.cytadex.dordenex.ServiceStatus;
import com.cytadex.dordenex.ServiceStatusCategory;
import com.cytadex.itinerary.model.leg.Leg;
import com.cytadex.itinerary.model.leg.TaxiLeg;
import com.cytadex.itinerary.model.leg.TransitLineLeg;
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg;
import com.cytadex.itinerary.model.leg.WalkLeg;
import com.cytadex.network.model.ServerId;
import com.cytadex.taxi.TaxiPrice;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.transit.Schedule;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitStop;
import com.cytadex.tripplanner.TripPlannerIntermediateLocationType;
import com.cytadex.util.time.Time;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;

@RunWith(RobolectricTestRunner.class)
public class ItineraryCoderTest {

    /**
     * Two-point path shared by the walk, ride and taxi legs; it is built with true, while the
     * shape test's second path is given an explicit length of 500f that is added to
     * PATH.getLength().
     */
    private static final Polylon PATH = new Polylon(Arrays.asList(new LatLonE6(32_000_000, 34_000_000), new LatLonE6(32_010_000, 34_005_000)), true);

    @Test
    public void writtenItineraryReadsBackWithItsLegsAndUnresolvedReferences() {
        // One location built from coordinates serves as both ends of the walk and taxi legs.
        LocationDescriptor home = LocationDescriptor.fromCoordinates(new LatLonE6(32_000_000, 34_000_000));
        // The line reference holds only server id 7 and no loaded entity; the wait and ride legs
        // share it, and the ride check below expects it back with the same id and still
        // unresolved.
        DbEntityRef<TransitLine> line = new DbEntityRef<>(new ServerId(7), null);
        WalkLeg walk = new WalkLeg(new Time(1_000), new Time(61_000), home, home, PATH, TripPlannerIntermediateLocationType.EXPLICIT, null,
                Collections.singletonList(new TurnInstruction(TurnInstruction.Direction.LEFT, "Herzl")), 0);
        // Carries a departures schedule of two times and a service alert digest with two alert
        // ids, so the reader has to rebuild nested lists and the MODIFIED status as well as the
        // leg's own times.
        WaitToTransitLineLeg wait = new WaitToTransitLineLeg(new Time(61_000, 90_000), new Time(120_000), new Time(61_000), new Time(120_000),
                line, new DbEntityRef<TransitStop>(new ServerId(100), null), new DbEntityRef<TransitStop>(new ServerId(100), null),
                new WaitToTransitLineLeg.DeparturesInfo(new Schedule(Arrays.asList(new Time(120_000), new Time(720_000))), null, null),
                new LineServiceAlertDigest(new ServiceAlertAffectedLine("Red", null, new ServerId(70)),
                        new ServiceStatus(ServiceStatusCategory.MODIFIED, "detour"), Arrays.asList("a1", "a2")), false);
        TransitLineLeg ride = new TransitLineLeg(new Time(120_000), new Time(600_000), line,
                Arrays.asList(new DbEntityRef<TransitStop>(new ServerId(100), null), new DbEntityRef<TransitStop>(new ServerId(101), null)),
                PATH, null, null, null, null, "2");
        // The price ends with a null and the custom parameters are a one-entry map; the checks
        // below expect a null surgeUrl and an equal map after the round trip.
        TaxiLeg taxi = new TaxiLeg(new Time(600_000), new Time(900_000), home, home, PATH, null, null, new ServerId(3), 2,
                Collections.singletonMap("seat", "front"),
                new TaxiPrice("12-15", false, TaxiPrice.TaxiPriceType.METERED, true, null));
        // Metadata is built from positional values; after reading, only the section id 4 and the
        // server context are checked.
        Itinerary itinerary = new Itinerary("it-1", new ItineraryMetadata("src", new ServerId(4), 2, "7", null,
                true, false, true, false, null, "ctx", null), Arrays.<Leg>asList(walk, wait, ride, taxi));

        Parcel parcel = Parcel.obtain();
        ParcelCodecWriter.write(parcel, itinerary, Itinerary.WRITER);
        // Writing leaves the position at the end of the data; rewinding to 0 makes the reader
        // start at the first byte written instead of past it.
        parcel.setDataPosition(0);
        Itinerary read = ParcelCodecReader.read(parcel, Itinerary.READER);
        // Recycled once the read has produced its objects; the asserts below use only the read
        // itinerary.
        parcel.recycle();

        assertEquals("it-1", read.guid);
        assertEquals("ctx", read.metadata.serverContext);
        assertEquals(new ServerId(4), read.metadata.sectionId);
        // Four legs in and four out in the same order, so each get below can cast to the kind
        // written at that index.
        assertEquals(4, read.legs.size());
        WalkLeg readWalk = (WalkLeg) read.legs.get(0);
        assertEquals(walk.startTime, readWalk.startTime);
        assertEquals(TripPlannerIntermediateLocationType.EXPLICIT, readWalk.originType);
        // destinationType was passed as null, so the codec has to carry a null enum through and
        // not turn it into a value.
        assertNull(readWalk.destinationType);
        assertEquals(walk.instructions, readWalk.instructions);
        assertEquals(PATH.getPoints(), readWalk.polyline.getPoints());
        WaitToTransitLineLeg readWait = (WaitToTransitLineLeg) read.legs.get(1);
        assertEquals(wait.startTime, readWait.startTime);
        // The schedule times, and further down the alert ids, are compared as whole lists, so both
        // order and count must survive.
        assertEquals(wait.departuresInfo.schedule.times, readWait.departuresInfo.schedule.times);
        assertEquals(new ServerId(70), readWait.serviceAlertDigest.affectedLine.lineGroupId);
        assertEquals(ServiceStatusCategory.MODIFIED, readWait.serviceAlertDigest.status.category);
        assertEquals(Arrays.asList("a1", "a2"), readWait.serviceAlertDigest.alertIds);
        TransitLineLeg readRide = (TransitLineLeg) read.legs.get(2);
        assertEquals(new ServerId(7), readRide.lineRef.getServerId());
        // Only the id crosses the parcel: the reference was built with no entity and comes back
        // unresolved.
        assertFalse(readRide.lineRef.isResolved());
        assertEquals(ride.stops, readRide.stops);
        assertEquals("2", readRide.dropOffPlatformName);
        TaxiLeg readTaxi = (TaxiLeg) read.legs.get(3);
        assertEquals(Collections.singletonMap("seat", "front"), readTaxi.customParameters);
        assertEquals(TaxiPrice.TaxiPriceType.METERED, readTaxi.price.type);
        assertTrue(readTaxi.price.isSurge);
        assertNull(readTaxi.price.surgeUrl);
    }

    @Test
    public void shapeJoinsTheLegsPathsAndSumsTheirLengthsUnlessOneIsUnknown() {
        LocationDescriptor home = LocationDescriptor.fromCoordinates(new LatLonE6(32_000_000, 34_000_000));
        Polylon back = new Polylon(Arrays.asList(new LatLonE6(32_010_000, 34_005_000), new LatLonE6(32_020_000, 34_005_000)), 500f);
        WalkLeg out = new WalkLeg(new Time(1_000), new Time(61_000), home, home, PATH, null, null, Collections.<TurnInstruction>emptyList(), 0);
        WalkLeg in = new WalkLeg(new Time(61_000), new Time(121_000), home, home, back, null, null, Collections.<TurnInstruction>emptyList(), 0);
        ItineraryMetadata metadata = new ItineraryMetadata(null, null, 0, null, null, false, false, false, false, null, null, null);

        // PATH ends at the point where back begins, yet the shape has 4 points (2 + 2), so the
        // shared point is kept from both legs and not merged.
        Polyline shape = new Itinerary("it-3", metadata, Arrays.<Leg>asList(out, in)).getShape();
        assertEquals(4, shape.getPointCount());
        assertEquals(PATH.getPoints().get(0), shape.getPoint(0));
        assertEquals(back.getPoints().get(1), shape.getPoint(3));
        // Expected length is PATH.getLength() plus the 500f given to back; the 0.01f tolerance
        // allows for float rounding in the sum.
        assertEquals(PATH.getLength() + 500f, shape.getLength(), 0.01f);

        WalkLeg unmeasured = new WalkLeg(new Time(121_000), new Time(181_000), home, home, new Polylon(back.getPoints(), false), null, null,
                Collections.<TurnInstruction>emptyList(), 0);
        // Putting the path built with false between the two measured legs makes the total -1
        // rather than the sum of the other two, so one unknown length makes the whole length
        // unknown.
        assertEquals(-1f, new Itinerary("it-4", metadata, Arrays.<Leg>asList(out, unmeasured, in)).getShape().getLength(), 0f);
    }
}
