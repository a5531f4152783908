/*
 * Sorts lists with TripProximityComparator and TimeProximityComparator around a target of 1 000
 * and checks that the smallest absolute distance from the target comes first, whether the item
 * lies before or after it.
 */
package app.mot.activation3;

import static org.junit.Assert.assertEquals;

import com.cytadex.app.mot.purchase.model.MotQrCodeTrip;
import com.cytadex.database.DbEntityRef;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitLine;
import com.cytadex.util.time.Time;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Trips and times ordered nearest the target time first, on either side of it, a real-time estimate
 * counting rather than the schedule.
 */
@RunWith(RobolectricTestRunner.class)
public class ProximityComparatorsTest {

    private static final TransitLine LINE = new TransitLine(new ServerId(7), new DbEntityRef<>(new ServerId(70), null), "Harbour", "Central");

    @Test
    public void tripsAreOrderedByTheirDistanceFromTheTarget() {
        // The assertion puts this trip last, so it is measured at 1 400 (distance 400); at 1 000
        // it would come first with distance 0.
        MotQrCodeTrip late = new MotQrCodeTrip(LINE, new Time(1_000L, 1_400L));
        MotQrCodeTrip before = new MotQrCodeTrip(LINE, new Time(880L));
        MotQrCodeTrip after = new MotQrCodeTrip(LINE, new Time(1_100L));
        List<MotQrCodeTrip> trips = new ArrayList<>(Arrays.asList(late, before, after));

        trips.sort(new TripProximityComparator(1_000L, 0));

        // Distances from 1 000: after 100, before 120, late 400.
        assertEquals(Arrays.asList(after, before, late), trips);
    }

    @Test
    public void timesAreOrderedByTheirDistanceFromTheTarget() {
        Time early = new Time(400L);
        Time near = new Time(1_300L);
        List<Time> times = new ArrayList<>(Arrays.asList(early, near));

        times.sort(new TimeProximityComparator(1_000L, 0));

        // near is 300 away and early 600, so near sorts first although it lies after the target.
        assertEquals(Arrays.asList(near, early), times);
    }
}
