package activation;

import com.talrovo.tariff.fareblocks.rules.NoMatchingFareBlockRulesForContextException;
import com.talrovo.tariff.fareblocks.rules.RuleValidity;

import java.util.Set;

import app.fare.context.Timestamp;
import app.fare.context.VersionedRules;
import app.fare.rules.FareBlock2;
import app.fare.rules.FareBlockRuleSet;
import app.result.JobResultWrapper;

/**
 * Checks whether a ticket may be activated at a moment: the rule set in force then must hold at
 * least one of the product's fare blocks whose date, day and time rules all match the moment.
 */
public class TicketActivationChecker {

    /**
     * @return a Boolean value, or a NoMatchingFareBlockRulesForContextException when no rule set
     *         is in force at the timestamp or the one in force holds none of the fare blocks.
     */
    public JobResultWrapper<Boolean> check(final Timestamp timestamp,
                                           final VersionedRules versionedRules,
                                           final Set<Integer> fareBlockIds) {
        // VersionedRules iterates from the latest validFrom back, so the first set that has
        // started is the one in force.
        FareBlockRuleSet ruleSet = null;
        for (FareBlockRuleSet candidate : versionedRules) {
            if (candidate.validFromMillis <= timestamp.millis) {
                ruleSet = candidate;
                break;
            }
        }
        if (ruleSet == null) {
            return new JobResultWrapper<>(null, new NoMatchingFareBlockRulesForContextException(
                    "No fare block rules in force at " + timestamp));
        }

        boolean anyBlock = false;
        for (Integer fareBlockId : fareBlockIds) {
            final FareBlock2 block = ruleSet.blocksById.get(fareBlockId);
            if (block == null) {
                continue;
            }
            anyBlock = true;
            final RuleValidity validity = FareBlock2.validate(timestamp, block.dateRanges)
                    .and(FareBlock2.validate(timestamp, block.dayRules))
                    .and(FareBlock2.validate(timestamp, block.timeRanges));
            if (validity.isValidForContext(timestamp)) {
                return new JobResultWrapper<>(Boolean.TRUE, null);
            }
        }
        if (!anyBlock) {
            return new JobResultWrapper<>(null, new NoMatchingFareBlockRulesForContextException(
                    "None of the fare blocks " + fareBlockIds + " is in " + ruleSet));
        }
        return new JobResultWrapper<>(Boolean.FALSE, null);
    }
}
