/*
 * Null-tolerant list helpers: one tests for null or no elements, the other swaps null for an empty
 * list.
 */
package com.belsavik.talrovo.sdk.helpers;

import java.util.Collections;
import java.util.List;

public class CollectionUtils {

    public static <T> boolean isNullOrEmpty(final List<T> list) {
        return list == null || list.isEmpty();
    }

    public static <T> List<T> emptyIfNull(final List<T> list) {
        // The empty list is shared and unmodifiable, so callers must not add to it.
        return list == null ? Collections.<T>emptyList() : list;
    }
}
