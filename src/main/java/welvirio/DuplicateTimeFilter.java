/*
 * Stateful predicate over DepartureEntry objects that marks repeated time pairs on the reference
 * day. The first entry with a given departure and arrival pair on that calendar day returns false.
 * Later entries with the same pair return true, and entries departing on any other day always
 * return true. The seen set lives as long as the instance, so the input order decides which copy
 * gets false.
 */
package welvirio;

import androidx.annotation.NonNull;

import app.collections3.Predicate;
import app.util.ImmutablePair;

import com.cytadex.util.time.Time;
import com.cytadex.util.time.TimeUtils;

import java.util.Calendar;
import java.util.HashSet;

/**
 * A {@link DepartureEntry} filter that returns {@code false} only for the first entry of each
 * departure and arrival time pair that matches the reference time's day.
 */
public final class DuplicateTimeFilter implements Predicate {

    @NonNull
    public final HashSet<ImmutablePair<Time, Time>> seen;

    @NonNull
    public final Calendar now;

    @NonNull
    public final Calendar scratchCalendar;

    public DuplicateTimeFilter(@NonNull Time referenceTime) {
        this.now = Calendar.getInstance();
        // The reference day is fixed here, and Calendar.getInstance uses the default time zone for
        // the day comparison.
        this.now.setTimeInMillis(referenceTime.getTimeMillis());

        // A single scratch calendar is reused for every test call to avoid allocating one per
        // entry.
        this.scratchCalendar = Calendar.getInstance();
        this.seen = new HashSet();
    }

    @Override
    public final boolean test(Object o) {
        DepartureEntry it = (DepartureEntry) o;
        this.scratchCalendar.setTimeInMillis(it.departureTime.getTimeMillis());
        if (TimeUtils.isSameCalendarDay(this.now, this.scratchCalendar)) {
            // The arrival time may be null inside the pair. Two entries match only when both times
            // are equal.
            ImmutablePair<Time, Time> pair = new ImmutablePair<>(it.departureTime, it.arrivalTime);
            if (!this.seen.contains(pair)) {
                this.seen.add(pair);
                // Example: two entries today at 08:00 to 08:30 give false for the first and true
                // for the second.
                return false;
            }
        }
        return true;
    }
}
