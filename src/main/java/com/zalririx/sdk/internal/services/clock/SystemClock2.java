package com.zalririx.sdk.internal.services.clock;

import com.zalririx.sdk.api.domains.Instant;

/**
 * A clock that returns the current time of the device.
 */
public final class SystemClock2 implements Clock {

    @Override
    public Instant now() {
        // Reads device time on every call; it is not adjusted by any server clock.
        return Instant.Companion.now();
    }

}
