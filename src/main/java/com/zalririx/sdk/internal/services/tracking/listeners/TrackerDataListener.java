/*
 * Listener for tracker output: warnings, TrackerData delivered together with an ApiException2
 * crash origin, and separate TrackerDataX updates, each through its own method.
 */
package com.zalririx.sdk.internal.services.tracking.listeners;

import com.zalririx.sdk.internal.ApiException2;
import com.zalririx.sdk.internal.domains.TrackerWarning;
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData;
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataX;

public interface TrackerDataListener {
    void onWarning(TrackerWarning warning);
    void onTrackerData(TrackerData trackerData, ApiException2 crashOrigin);
    void onTrackerDataX(TrackerDataX trackerData);

}
