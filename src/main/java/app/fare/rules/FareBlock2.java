/*
 * Holds one fare block: an ID in 0..63, a name and description, a retail flag, and sets of fare
 * codes, location codes, time rules and integer groups, all fixed at construction. The static
 * validate method turns one set of time rules into a RuleValidity for a timestamp and treats the
 * rules in that set as alternatives. Equality and hash cover every field, so two blocks built from
 * the same inputs are interchangeable as set members or map values.
 */
package app.fare.rules;

import app.fare.context.Timestamp;
import app.support.MessageFormatter;

import com.belsavik.talrovo.sdk.helpers.ImmutableSets;
import com.talrovo.tariff.fareblocks.rules.RuleValidity;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
* A FareBlock identified by an ID between 0 and 63, with an optional name and
* description, and the sets of criteria it consists of.
*/
public final class FareBlock2 {

	public final int blockId;
	public final String name;
	public final String description;

	public final boolean retailEnabled;

	public final Set<String> excludedCodes;
	public final Set<String> includedCodes;

	public final Set<String> allowedCodes;
	public final Set<String> blockedCodes;

	public final Set<DateRangeRule> dateRanges;
	public final Set<DayOfWeekRule> dayRules;
	public final Set<TimeRangeRule> timeRanges;

	public final Set<Set<Integer>> numberGroups;

	public FareBlock2(int blockId, String name, String description, boolean isRetailEnabled,
	                  HashSet<String> excludedFareCodes, HashSet<String> includedFareCodes,
	                  HashSet<String> allowedLocations, HashSet<String> blockedLocations,
	                  HashSet<DateRangeRule> dateRanges, HashSet<DayOfWeekRule> dayRules,
	                  HashSet<TimeRangeRule> timeRanges, HashSet<Set<Integer>> numberGroups) {

		// The ID must fit 0..63 inclusive, so 64 or -1 throws before any field is set, and the
		// message carries the bad value.
		if (blockId < 0 || blockId > 63) {
			throw new RuntimeException(MessageFormatter.format(blockId, "Block ID must be between 0 and 63, inclusive! ", " is not valid."));
		}

		this.blockId = blockId;
		this.name = name;
		this.description = description;

		this.retailEnabled = isRetailEnabled;

		// Every set is copied by ImmutableSets.copyOf before it is stored in a public final field.
		this.excludedCodes = ImmutableSets.copyOf(excludedFareCodes);
		this.includedCodes = ImmutableSets.copyOf(includedFareCodes);

		this.allowedCodes = ImmutableSets.copyOf(allowedLocations);
		this.blockedCodes = ImmutableSets.copyOf(blockedLocations);

		this.dateRanges = ImmutableSets.copyOf(dateRanges);
		this.dayRules = ImmutableSets.copyOf(dayRules);
		this.timeRanges = ImmutableSets.copyOf(timeRanges);

		this.numberGroups = ImmutableSets.copyOf(numberGroups);
	}

	/**
	 * Valid if there are no time rules, or if any of them matches the timestamp.
	 */
	public static RuleValidity validate(Timestamp ts, Set<? extends TimeMatcher> timeRules) {
		// With an empty rule set the result stays VALID, so a kind of rule that a block doesn't
		// use places no limit on it.
		RuleValidity dateValid = RuleValidity.VALID;

		if (!timeRules.isEmpty()) {
			// Once any rule exists the default becomes INVALID, and only a matching rule can
			// return VALID; with day rules Mon and Sat, a Saturday timestamp returns VALID as soon
			// as the Sat rule is checked, while a Tuesday falls through to INVALID.
			dateValid = RuleValidity.INVALID;
			long time = ts.millis;

			for (TimeMatcher t : timeRules) {
				if (t.matches(time)) {
					return RuleValidity.VALID;
				}
			}
		}

		return dateValid;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) { return true; }
		if (o == null || getClass() != o.getClass()) { return false; }
		FareBlock2 that = (FareBlock2) o;
		// name and description go through Objects.equals because either may be null.
		return blockId == that.blockId &&
				this.retailEnabled == that.retailEnabled &&
				Objects.equals(name, that.name) &&
				Objects.equals(description, that.description) &&
				Objects.equals(excludedCodes, that.excludedCodes) &&
				Objects.equals(includedCodes, that.includedCodes) &&
				Objects.equals(allowedCodes, that.allowedCodes) &&
				Objects.equals(blockedCodes, that.blockedCodes) &&
				Objects.equals(dateRanges, that.dateRanges) &&
				Objects.equals(dayRules, that.dayRules) &&
				Objects.equals(timeRanges, that.timeRanges) &&
				Objects.equals(numberGroups, that.numberGroups);
	}

	@Override
	public int hashCode() {
		return Objects.hash(blockId, name, description, retailEnabled, excludedCodes, includedCodes, allowedCodes, blockedCodes, dateRanges, dayRules, timeRanges, numberGroups);
	}
	
}
