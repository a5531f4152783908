package com.belsavik.talrovo.sdk.helpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unmodifiable copies of lists, so models keep the lists they were built with.
 */
public class ImmutableLists {

    public static <T> List<T> copyOf(final List<T> list) {
        return Collections.unmodifiableList(new ArrayList<>(list));
    }

    /**
     * As copyOf, but a null list stays null.
     */
    public static <T> List<T> nullableCopyOf(final List<T> list) {
        return list == null ? null : copyOf(list);
    }
}
