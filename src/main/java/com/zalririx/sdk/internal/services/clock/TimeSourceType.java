package com.zalririx.sdk.internal.services.clock;

import kotlin.enums.EnumEntries;

/**
 * Describes the type of a time source.
 */
public enum TimeSourceType {
    SERVER_CLOCK,

    DEVICE_TIME,

    OFFSET_SERVER_CLOCK,

    SERVER;

    /**
     * Built once from values(), so it lists the constants in declaration order.
     */
    private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

}
