/*
 * Orders Long values ascending, sending any pair with a null to NullComparator so nulls sort after
 * every number; for example, [5, null, 2] sorts to [2, 5, null].
 */
package com.belsavik.talrovo.sdk.helpers.comparators;

import java.util.Comparator;

public class LongComparatorAscending implements Comparator<Long> {
    private final NullComparator nullComparator;

    public LongComparatorAscending(NullComparator nullComparator) {
        this.nullComparator = nullComparator;
    }

    @Override
    public int compare(Long longA, Long longB) {
        // Both the null receiver and null argument cases must be caught here, since Long.compareTo
        // cannot handle either.
        if (longA == null || longB == null) {
            return nullComparator.compare(longA, longB);
        }

        // Natural ascending order: 2 against 5 gives a negative result, so 2 comes first.
        return longA.compareTo(longB);
    }
}
