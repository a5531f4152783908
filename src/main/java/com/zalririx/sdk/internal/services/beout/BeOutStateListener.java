package com.zalririx.sdk.internal.services.beout;

import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker;

/**
 * Receives journey state changes that the BeOut controller forwards.
 */
public interface BeOutStateListener {
    /**
     * Notifies the listener of a new state.
     *
     * @param state the new journey state with its tracker
     */
    void onJourneyState(JourneyStateWithTracker state);
}
