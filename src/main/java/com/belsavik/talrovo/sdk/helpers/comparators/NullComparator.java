/*
 * Supplies the null ordering shared by the comparators in this package, ranking null above any
 * non-null value so nulls sort last; the class is package-private, so only code in this package
 * can create one.
 */
package com.belsavik.talrovo.sdk.helpers.comparators;

import java.util.Comparator;

class NullComparator implements Comparator<Object> {

    public NullComparator() {}

    @Override
    public int compare(Object objectA, Object objectB) {
        // Two nulls count as equal, which keeps sorting stable for them.
        if (objectA == null && objectB == null) {
            return 0;
        }

        // A null first argument ranks after the second, pushing nulls to the end.
        if (objectA == null) {
            return 1;
        }

        // Reached when only the second argument is null, so the first sorts before it.
        return -1;
    }
}
