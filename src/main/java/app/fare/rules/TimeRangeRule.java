/*
 * Tests whether an instant's time of day falls between two "hh:mm" times in a given zone,
 * including spans that cross midnight. The times are kept as text and turned into millis on the
 * same calendar day as each instant being tested, through timeOfDayMillis.
 */
package app.fare.rules;


import text.StringFormatter;

import java.util.Calendar;
import java.util.Objects;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Used in {@link FareBlock2} to determine if it applies to a particular
 * date and time.
 */
public final class TimeRangeRule implements TimeMatcher {

    public static final Pattern TIME_PATTERN = Pattern.compile("(\\d\\d):(\\d\\d)");

    public final TimeZone timeZone;
    public final String startTime;
    public final String endTime;

    public TimeRangeRule(String rule, TimeZone timeZone) {

        String startStr = rule.substring(0, rule.indexOf('-')).trim();
        String endStr = rule.substring(rule.indexOf('-') + 1).trim();

        // check time format
        long timeNow = System.currentTimeMillis();
        // These calls only check the format; their results are discarded, and a bad time throws
        // IllegalStateException before any field is set.
        timeOfDayMillis(timeNow, startStr, timeZone);
        timeOfDayMillis(timeNow, endStr, timeZone);

        this.timeZone = timeZone;
        this.startTime = startStr;
        this.endTime = endStr;
    }

    public static long timeOfDayMillis(long timeMillis, String timeOfDay, TimeZone timeZone) {

        // Keeps the date of timeMillis in the given zone and replaces its clock time with hh:mm
        // and zero seconds, so 14:37:12 with "09:30" gives 09:30:00 on that same day.
        Calendar calendar= Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);

        // Exactly two digits are required on each side of the colon, so "9:30" is rejected.
        Matcher matcher = TIME_PATTERN.matcher(timeOfDay);
        if (!matcher.matches()) {
            throw new IllegalStateException(StringFormatter.concat("Time '", timeOfDay, "' does not match format hh:mm"));
        }
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(matcher.group(1)));
        calendar.set(Calendar.MINUTE, Integer.parseInt(matcher.group(2)));

        return calendar.getTimeInMillis();
    }

    @Override
    public boolean matches(long timeMillis) {
        long start = timeOfDayMillis(timeMillis, startTime, timeZone);
        long end = timeOfDayMillis(timeMillis, endTime, timeZone);
        // An end before the start means the span wraps midnight: for 22:00-06:00, an instant at
        // 23:00 passes the start test and one at 05:00 passes the end test, while 12:00 fails
        // both. When start and end are equal, no instant matches.
        if (end < start) {
            return timeMillis >= start || timeMillis < end;
        }
        return timeMillis >= start && timeMillis < end;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TimeRangeRule that = (TimeRangeRule) o;
        return Objects.equals(timeZone, that.timeZone) && Objects.equals(startTime, that.startTime)
                && Objects.equals(endTime, that.endTime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(timeZone, startTime, endTime);
    }

    @Override
    public String toString() {
        return StringFormatter.builder("Time range ", startTime, " - ", endTime, " in ").append(timeZone).toString();
    }
}
