/*
 * Reads an English day name into one Calendar day-of-week constant and tests whether an instant
 * falls on that day in the rule's own zone. Construction fixes the day and zone, matches resolves
 * each instant afresh through a Calendar, and toString gives back the three-letter form.
 */
package app.fare.rules;

import app.support.MessageFormatter;

import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Used in {@link FareBlock2} to determine if it applies to a particular
 * date and time.
 */
public final class DayOfWeekRule implements TimeMatcher {

    public final TimeZone timeZone;
    public final int dayOfWeek;

    public DayOfWeekRule(String rule, TimeZone timeZone) {

        // The zone is checked first because matches and equals rely on it, and a null would
        // otherwise surface only later, in one of those calls.
        if (timeZone == null) {
            throw new NullPointerException("Timezone cannot be null!");
        }
        this.timeZone = timeZone;

        // Lower-casing with Locale.ROOT keeps the comparison independent of the default locale,
        // and only the first three letters are tested, so "Monday", "MON" and " mon " all give
        // Calendar.MONDAY.
        rule = rule.toLowerCase(Locale.ROOT).trim();
        if (rule.startsWith("mon")) {
            this.dayOfWeek = Calendar.MONDAY;
        } else if (rule.startsWith("tue")) {
            this.dayOfWeek = Calendar.TUESDAY;
        } else if (rule.startsWith("wed")) {
            this.dayOfWeek = Calendar.WEDNESDAY;
        } else if (rule.startsWith("thu")) {
            this.dayOfWeek = Calendar.THURSDAY;
        } else if (rule.startsWith("fri")) {
            this.dayOfWeek = Calendar.FRIDAY;
        } else if (rule.startsWith("sat")) {
            this.dayOfWeek = Calendar.SATURDAY;
        } else if (rule.startsWith("sun")) {
            this.dayOfWeek = Calendar.SUNDAY;
        } else {
            throw new IllegalArgumentException(rule + " is not a valid day of the week, expecting English three letter code eg. 'Mon'");
        }
    }

    @Override
    public boolean matches(long timeMillis) {
        // The Calendar takes the rule's zone, so the same instant can be Sunday in one zone and
        // Monday in another; a Monday rule in a zone ahead of UTC starts matching at that zone's
        // midnight, not at UTC midnight.
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(timeMillis);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        return dayOfWeek == day;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DayOfWeekRule that = (DayOfWeekRule) o;
        return dayOfWeek == that.dayOfWeek && timeZone.equals(that.timeZone);
    }

    @Override
    public int hashCode() {
        return Objects.hash(dayOfWeek, timeZone);
    }

    @Override
    public String toString() {
        String dayStr;
        switch (dayOfWeek) {
            case Calendar.MONDAY: dayStr = "Mon"; break;
            case Calendar.TUESDAY: dayStr = "Tue"; break;
            case Calendar.WEDNESDAY: dayStr = "Wed"; break;
            case Calendar.THURSDAY: dayStr = "Thu"; break;
            case Calendar.FRIDAY: dayStr = "Fri"; break;
            case Calendar.SATURDAY: dayStr = "Sat"; break;
            case Calendar.SUNDAY: dayStr = "Sun"; break;
            default: dayStr = MessageFormatter.format(dayOfWeek, "<illegal: ", ">");
        }
        return dayStr;
    }
}
