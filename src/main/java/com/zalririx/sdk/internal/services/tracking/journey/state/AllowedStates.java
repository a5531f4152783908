package com.zalririx.sdk.internal.services.tracking.journey.state;

import java.util.EnumSet;

/**
 * Enum set of states in which an action is allowed.
 */
public interface AllowedStates {
    EnumSet getAllowedStates();

}
