/*
 * Orders Long values from largest to smallest while still placing nulls last, because the null
 * case is handled before the arguments are reversed; for example, [2, null, 5] sorts to [5, 2,
 * null].
 */
package com.belsavik.talrovo.sdk.helpers.comparators;

import java.util.Comparator;

public class LongComparatorDescending implements Comparator<Long> {
    private final NullComparator nullComparator;

    public LongComparatorDescending(NullComparator nullComparator) {
        this.nullComparator = nullComparator;
    }

    @Override
    public int compare(Long longA, Long longB) {
        // Nulls are delegated without swapping the arguments, so they stay at the end in this
        // descending order too.
        if (longA == null || longB == null) {
            return nullComparator.compare(longA, longB);
        }

        // Swapping the operands reverses the natural order: comparing 2 with 5 evaluates
        // 5.compareTo(2), which is positive, so 5 sorts first.
        return longB.compareTo(longA);
    }
}
