package com.zalririx.sdk.internal.services.motionData;

import com.zalririx.sdk.internal.services.tracking.domain.TrackerData;

public interface MotionDataProcessor {
    /**
     * Returns a flow of results derived from the tracker data.
     */
    kotlinx.coroutines.flow.d_2 observe(TrackerData trackerData);

    void reset();

}
