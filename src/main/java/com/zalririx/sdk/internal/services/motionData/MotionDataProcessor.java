/*
 * Processor that returns a Kotlin Flow of motion data events for the given tracker data, and can
 * be reset.
 */
package com.zalririx.sdk.internal.services.motionData;

import com.zalririx.sdk.internal.domains.events.motiondata.MotionDataEvent;
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData;

import kotlinx.coroutines.flow.Flow;

public interface MotionDataProcessor {
    Flow<MotionDataEvent> observe(TrackerData trackerData);

    void reset();

}
