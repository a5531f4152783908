package com.zalririx.sdk.internal.services.motionData;

import kotlin.coroutines.Continuation;

public interface MotionDataSource {
    /**
     * Suspending calls; the continuation parameter receives the result.
     */
    Object calculateSpeed(Continuation continuation);

    Object calculateDistance(Continuation continuation);

    Object calculateHeading(Continuation continuation);
}
