package com.talrovo.tariff.fareblocks.rules;

/**
 * No fare block rules apply at the checked moment: no rule set is in force yet, or the set in
 * force holds none of the product's fare blocks. FareBlocksMatcherJob accepts the ticket without
 * logging this.
 */
public class NoMatchingFareBlockRulesForContextException extends Exception {

    public NoMatchingFareBlockRulesForContextException(final String message) {
        super(message);
    }
}
