/*
 * Listener for tracker-level events: a Tracker paired with its ApiException2 origin, a state
 * report carrying the Tracker, its TrackerDataX and a TrackerState, and warnings.
 */
package com.zalririx.sdk.internal.services.tracking.listeners;

import com.zalririx.sdk.api.services.tracking.Tracker;
import com.zalririx.sdk.api.services.tracking.domain.TrackerState;
import com.zalririx.sdk.internal.ApiException2;
import com.zalririx.sdk.internal.domains.TrackerWarning;
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataX;

public interface TrackerEventListener {
    void onTracker(Tracker tracker, ApiException2 origin);
    void onTrackerState(Tracker tracker, TrackerDataX trackerData, TrackerState state);
    void onWarning(TrackerWarning warning);
}
