/*
 * Orders Integer values from smallest to largest and hands any pair containing a null to the
 * shared NullComparator, so nulls end up after every number; for example, sorting [3, null, 1]
 * gives [1, 3, null].
 */
package com.belsavik.talrovo.sdk.helpers.comparators;

import java.util.Comparator;

public class IntegerComparatorAscending implements Comparator<Integer> {
    /**
     * Only consulted when at least one argument is null, so it decides where nulls sit while
     * compareTo orders the rest.
     */
    private NullComparator nullComparator;

    public IntegerComparatorAscending(NullComparator nullComparator) {
        this.nullComparator = nullComparator;
    }

    @Override
    public int compare(Integer integerA, Integer integerB) {
        // Integer.compareTo would throw on a null argument, so both null cases are routed away
        // before it is reached.
        if (integerA == null || integerB == null) {
            return nullComparator.compare(integerA, integerB);
        }

        return integerA.compareTo(integerB);
    }
}
