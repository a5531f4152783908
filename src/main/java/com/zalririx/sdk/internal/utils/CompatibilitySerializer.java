package com.zalririx.sdk.internal.utils;

import com.zalririx.sdk.internal.adapters.json.CompatibilityRest;

/**
 * Serializer for CompatibilityRest values; values not among the constants map to UNKNOWN.
 */
public final class CompatibilitySerializer extends AnnotatedEnumSerializer {
    public static final CompatibilitySerializer INSTANCE = new CompatibilitySerializer();

    private CompatibilitySerializer() {
        super(CompatibilityRest.values(), CompatibilityRest.UNKNOWN);
    }
}
