package com.zalririx.sdk.internal.services.scheduling;

import com.zalririx.sdk.api.domains.Instant;

import kotlinx.coroutines.flow.SharedFlow;

/**
 * Offers a mechanism to schedule tasks, and to receive notifications
 * of scheduled tasks.
 */
public interface Scheduler {

    /**
     * Returns the time delta between two consecutive schedulings.
     */
    long getIntervalMillis();

    /**
     * Schedules a task at the given time.
     */
    void scheduleAt(Instant instant);

    /**
     * Starts receiving notifications of scheduled tasks.
     */
    void start();

    /**
     * Stops receiving notifications of scheduled tasks.
     */
    void stop();

    /**
     * Returns the instant corresponding to the present moment.
     *
     * @return the instant corresponding to the present moment
     */
    Instant now();

    /**
     * Returns a flow of scheduled tasks.
     *
     * @return a flow of scheduled tasks
     */
    SharedFlow getFlow();
}
