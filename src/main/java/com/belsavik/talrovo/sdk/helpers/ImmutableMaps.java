package com.belsavik.talrovo.sdk.helpers;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unmodifiable copies of maps, keeping their order.
 */
public class ImmutableMaps {

    public static <K, V> Map<K, V> copyOf(final Map<K, V> map) {
        return Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }
}
