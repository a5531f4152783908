package com.zalririx.sdk.internal.services.tracking.journey.state;

import java.util.EnumSet;

/**
 * Enum set of states in which an action is blocked.
 */
public interface BlockedStates {
    EnumSet getBlockedStates();

}
