/*
 * Declares callback-based check-in calls. loadCheckIns takes no input, submitCheckIn sends a
 * CheckInParamsWithPositions, and both deliver a TrackerDataRest through an HttpCallback.
 */
package com.zalririx.sdk.internal.adapters.https.adapters;

import com.zalririx.sdk.internal.adapters.https.model.HttpCallback;
import com.zalririx.sdk.internal.adapters.https.model.TrackerDataRest;
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions;

public interface CheckInAdapter {
    void loadCheckIns(HttpCallback<TrackerDataRest> httpCallback);

    void submitCheckIn(CheckInParamsWithPositions checkInParamsWithPositions,
                       HttpCallback<TrackerDataRest> httpCallback);
}
