package com.zalririx.sdk.internal.adapters.https.adapters;

import com.zalririx.sdk.api.domains.GeoJsonPoint;

import kotlin.coroutines.Continuation;

public interface GeoSearchAdapter {
    Object loadGeoConfig(Continuation continuation);

    /**
     * Area search by a string plus two ints, with a flag for additional communities.
     */
    Object searchByArea(String str,
                        int i,
                        int i2,
                        AdditionalCommunityFlag additionalCommunityFlag,
                        Continuation continuation);

    Object searchNearby(GeoJsonPoint geoJsonPoint,
                        AdditionalCommunityFlag additionalCommunityFlag,
                        Continuation continuation);
}
