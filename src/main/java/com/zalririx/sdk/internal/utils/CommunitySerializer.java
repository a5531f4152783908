package com.zalririx.sdk.internal.utils;

import com.zalririx.sdk.internal.domains.CommunityRest;

/**
 * Single shared serializer delegating to the CommunityRest serializer.
 */
public final class CommunitySerializer extends DelegatingSerializer {
    public static final CommunitySerializer INSTANCE = new CommunitySerializer();

    private CommunitySerializer() {
        super(CommunityRest.Companion.serializer());
    }
}
