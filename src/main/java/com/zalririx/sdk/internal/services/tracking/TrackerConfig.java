/*
 * Adds to the public Tracker an enabled flag, a check interval, a start delay and a stop delay.
 */
package com.zalririx.sdk.internal.services.tracking;

import com.zalririx.sdk.api.domains.Duration;
import com.zalririx.sdk.api.services.tracking.Tracker;

public interface TrackerConfig extends Tracker {

    boolean isEnabled();

    Duration getCheckInterval();

    Duration getStartDelay();

    Duration getStopDelay();
}
