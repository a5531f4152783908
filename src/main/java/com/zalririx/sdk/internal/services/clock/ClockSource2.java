package com.zalririx.sdk.internal.services.clock;

/**
 * A named clock source.
 */
public interface ClockSource2 {
    /**
     * The name of the clock source instance.
     *
     * @return the name of the clock source
     */
    String getSourceName();

}
