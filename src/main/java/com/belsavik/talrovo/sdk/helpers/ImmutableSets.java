/*
 * Returns a read-only HashSet snapshot, so later changes to the source are not seen.
 */
package com.belsavik.talrovo.sdk.helpers;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ImmutableSets {

    public static <T> Set<T> copyOf(Set<T> list) {
        return Collections.unmodifiableSet(new HashSet<>(list));
    }
}
