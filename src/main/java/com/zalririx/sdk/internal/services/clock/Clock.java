package com.zalririx.sdk.internal.services.clock;

import com.zalririx.sdk.api.domains.Instant;

/** Provides the current time. */
public interface Clock {
    /**
     * Returns the current time.
     *
     * @return the current time
     */
    Instant now();
}
