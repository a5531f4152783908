package schedule;

import java.util.HashSet;
import java.util.TimeZone;

import app.fare.rules.DateRangeRule;
import app.fare.rules.DayOfWeekRule;
import app.fare.rules.FareBlock2;
import app.fare.rules.TimeRangeRule;

public final class FareBlockRule {
    public int version;
    public String name;
    public String label;
    public boolean active;
    public HashSet excludedDates;
    public HashSet includedDates;
    public HashSet excludedRanges;
    public HashSet includedRanges;
    public HashSet dates;
    public HashSet times;
    public HashSet zones;
    public HashSet sources;

    public final FareBlock2 toZoneConfig(TimeZone timeZone) {
        int n = this.version;
        String name = this.name;
        String label = this.label;
        boolean active = this.active;
        HashSet excludedDates = this.excludedDates;
        HashSet includedDates = this.includedDates;
        HashSet excludedRanges = this.excludedRanges;
        HashSet includedRanges = this.includedRanges;
        HashSet<DateRangeRule> hashSet = new HashSet<DateRangeRule>();
        HashSet dates = this.dates;
        if (dates != null) {
            for (String dateString : (HashSet<String>) dates) {
                hashSet.add(new DateRangeRule(dateString, timeZone));
            }
        }

        HashSet<DayOfWeekRule> hashSet2 = new HashSet<DayOfWeekRule>();
        HashSet times = this.times;
        if (times != null) {
            for (String dayString : (HashSet<String>) times) {
                hashSet2.add(new DayOfWeekRule(dayString, timeZone));
            }
        }

        HashSet<TimeRangeRule> hashSet3 = new HashSet<TimeRangeRule>();
        HashSet zones = this.zones;
        if (zones != null) {
            for (String third : (HashSet<String>) zones) {
                hashSet3.add(new TimeRangeRule(third, timeZone));
            }
        }
        HashSet sources = this.sources;

        return new FareBlock2(n, name, label, active, excludedDates, includedDates, excludedRanges, includedRanges, hashSet, hashSet2, hashSet3, sources);
    }
}
