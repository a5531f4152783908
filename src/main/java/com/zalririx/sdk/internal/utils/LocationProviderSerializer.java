package com.zalririx.sdk.internal.utils;

import com.zalririx.sdk.internal.domains.LocationProvider;

/**
 * Serializer for LocationProvider values; values not among the enum constants map to UNKNOWN.
 */
public final class LocationProviderSerializer extends AnnotatedEnumSerializer {
    public static final LocationProviderSerializer INSTANCE = new LocationProviderSerializer();

    private LocationProviderSerializer() {
        super(LocationProvider.values(), LocationProvider.UNKNOWN);
    }
}
