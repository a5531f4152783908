/*
 * Parses a text range of two "yyyy/MM/dd HH:mm" stamps, read in the given zone, into start and end
 * epoch millis, and tests instants against that half-open span. The millis are fixed at
 * construction, so matches is plain arithmetic, and equality, hash and toString work from the same
 * millis plus the zone.
 */
package app.fare.rules;

import text.StringFormatter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Used in {@link FareBlock2} to determine if it applies to a particular
 * date and time.
 */
public final class DateRangeRule implements TimeMatcher {
    public final TimeZone timeZone;

    public final long startMillis;
    public final long endMillis;

    public DateRangeRule(String rule, TimeZone timeZone) {

        // The split is at the first '-', which the date pattern never contains; a rule with no '-'
        // makes indexOf return -1, and substring then throws.
        String startString = rule.substring(0, rule.indexOf('-')).trim();
        String endString = rule.substring(rule.indexOf('-') + 1).trim();

        this.timeZone = timeZone;

        DateFormat format1 = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        format1.setTimeZone(timeZone);

        // A start that doesn't parse fails construction with an IllegalStateException wrapping the
        // ParseException, and the end parse below does the same.
        try {
            startMillis = format1.parse(startString).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }

        DateFormat format2 = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        format2.setTimeZone(timeZone);

        try {
            endMillis = format2.parse(endString).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final boolean matches(long timeMillis) {
        // Start is inclusive and end exclusive, so when one range ends exactly where the next
        // begins, that instant matches only the later range.
        return timeMillis >= startMillis && timeMillis < endMillis;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DateRangeRule that = (DateRangeRule) o;
        return startMillis == that.startMillis && endMillis == that.endMillis && timeZone.equals(that.timeZone);
    }

    @Override
    public int hashCode() {
        return Objects.hash(timeZone, startMillis, endMillis);
    }

    @Override
    public String toString() {
        DateFormat format1 = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        format1.setTimeZone(timeZone);
        // The zone's ID is appended after " in ".
        return StringFormatter.builder("Date range ", format1.format(new Date(startMillis)), " - ", format1.format(new Date(endMillis)), " in ").append(timeZone.getID()).toString();
    }
}
