/*
 * Holds a fare block rule with its conditions as raw sets, and builds a FareBlock2 from it by
 * parsing the date range, day-of-week and time range strings in a given time zone.
 */
package schedule;

import java.util.HashSet;
import java.util.TimeZone;

import app.fare.rules.DateRangeRule;
import app.fare.rules.DayOfWeekRule;
import app.fare.rules.FareBlock2;
import app.fare.rules.TimeRangeRule;

public final class FareBlockRule {
    public int id;
    public String name;
    public String externalId;
    public boolean invert;
    public HashSet lines = new HashSet();
    public HashSet directions = new HashSet();
    public HashSet stations = new HashSet();
    public HashSet subBrands = new HashSet();
    public HashSet dateRanges = new HashSet();
    public HashSet daysOfWeek = new HashSet();
    public HashSet timeRanges = new HashSet();
    public HashSet fareBlocks = new HashSet();

    public final FareBlock2 toZoneConfig(TimeZone timeZone) {
        int n = this.id;
        String name = this.name;
        String label = this.externalId;
        boolean active = this.invert;
        // The lines, directions, stations and subBrands sets are passed on unconverted, in that
        // order, whatever the local names say.
        HashSet excludedDates = this.lines;
        HashSet includedDates = this.directions;
        HashSet excludedRanges = this.stations;
        HashSet includedRanges = this.subBrands;
        HashSet<DateRangeRule> hashSet = new HashSet<DateRangeRule>();
        HashSet dates = this.dateRanges;
        // The fields are public and may be set to null; a null set gives an empty parsed set
        // rather than an exception.
        if (dates != null) {
            // A non-String element fails the unchecked cast with ClassCastException inside the
            // loop.
            for (String dateString : (HashSet<String>) dates) {
                hashSet.add(new DateRangeRule(dateString, timeZone));
            }
        }

        HashSet<DayOfWeekRule> hashSet2 = new HashSet<DayOfWeekRule>();
        HashSet times = this.daysOfWeek;
        if (times != null) {
            for (String dayString : (HashSet<String>) times) {
                hashSet2.add(new DayOfWeekRule(dayString, timeZone));
            }
        }

        HashSet<TimeRangeRule> hashSet3 = new HashSet<TimeRangeRule>();
        HashSet zones = this.timeRanges;
        if (zones != null) {
            for (String third : (HashSet<String>) zones) {
                hashSet3.add(new TimeRangeRule(third, timeZone));
            }
        }
        // fareBlocks is passed on unconverted, null included.
        HashSet sources = this.fareBlocks;

        return new FareBlock2(n, name, label, active, excludedDates, includedDates, excludedRanges, includedRanges, hashSet, hashSet2, hashSet3, sources);
    }
}
