package welvirio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cytadex.database.DbEntityRef;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitLine;
import com.cytadex.network.model.LongServerId;
import com.cytadex.util.time.Time;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The departures filter of a day's schedule: the first departure of each departure and arrival
 * pair on the reference time's calendar day is told apart (false), its repeats and every departure
 * of another day are not (true).
 */
@RunWith(RobolectricTestRunner.class)
public class DuplicateTimeFilterTest {

    private static final TransitLine LINE = new TransitLine(new ServerId(7), new DbEntityRef<>(new ServerId(70), null), "Harbour", "Central");

    private static long at(int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2026, Calendar.DECEMBER, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    private static DepartureEntry departure(long trip, long departure, long arrival) {
        return new DepartureEntry(LINE, new LongServerId(trip), new ServerId(700), new Time(departure), new Time(arrival));
    }

    @Test
    public void onlyTheFirstSameDayOccurrenceOfATimePairIsToldApart() {
        DuplicateTimeFilter filter = new DuplicateTimeFilter(new Time(at(15, 6, 0)));

        assertFalse(filter.test(departure(1, at(15, 23, 50), at(16, 0, 20))));
        // Another trip at the same times repeats the pair.
        assertTrue(filter.test(departure(2, at(15, 23, 50), at(16, 0, 20))));
        assertFalse(filter.test(departure(3, at(15, 23, 50), at(16, 0, 25))));
        // The next day's departures are never told apart, even the first time.
        assertTrue(filter.test(departure(4, at(16, 0, 10), at(16, 0, 40))));
    }
}
