/*
 * Orders strings by their natural order, and leaves any comparison that involves null to the
 * shared NullComparator.
 */
package com.belsavik.talrovo.sdk.helpers.comparators;

import java.util.Comparator;

public class StringComparatorAscending implements Comparator<String> {
    private final NullComparator nullComparator;

    public StringComparatorAscending(NullComparator nullComparator) {
        this.nullComparator = nullComparator;
    }

    @Override
    public int compare(String stringA, String stringB) {
        // Nulls sort last, after every non-null value.
        if (stringA == null || stringB == null) {
            return nullComparator.compare(stringA, stringB);
        }

        // compareTo orders by UTF-16 code units with no locale, so "B" sorts before "a".
        return stringA.compareTo(stringB);
    }
}
