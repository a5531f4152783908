package com.zalririx.sdk.internal.utils;

import com.zalririx.sdk.internal.domains.ClockSource;

/**
 * Serializer for ClockSource values; values not among the constants map to UNKNOWN.
 */
public final class ClockSourceSerializer extends AnnotatedEnumSerializer {
    public static final ClockSourceSerializer INSTANCE = new ClockSourceSerializer();

    private ClockSourceSerializer() {
        super(ClockSource.values(), ClockSource.UNKNOWN);
    }
}
