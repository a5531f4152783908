package com.zalririx.sdk.internal.services.tracking.journey.state;

import java.util.Set;

/**
 * Provides the current journey states as a raw Set.
 */
public interface JourneyStateSource {
    Set getStates();

}
