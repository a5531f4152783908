package com.zalririx.sdk.internal.services.motionData;

import hd0.a_2;

public interface MotionDataSource {
    /**
     * Suspending calls; the continuation parameter receives the result.
     */
    Object calculateSpeed(a_2 continuation);

    Object calculateDistance(a_2 continuation);

    Object calculateHeading(a_2 continuation);
}
