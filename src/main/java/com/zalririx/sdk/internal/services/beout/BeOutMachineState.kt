package com.zalririx.sdk.internal.services.beout

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.services.tracking.TrackerConfig

/**
 * The BeOut state
 *
 */
internal sealed class BeOutMachineState {
    /**
     * No BeOut is planned
     *
     */
    data object Idle : BeOutMachineState()

    /**
     * A BeOut is planned [at] a given time
     *
     * @param tracker the tracker the BeOut belongs to
     * @param at the time at which the BeOut is expected to happen
     */
    data class Planned(val tracker: TrackerConfig, val at: Instant) : BeOutMachineState()

    /**
     * Tracking with [tracker]
     *
     * @param tracker the tracker in use
     */
    data class Tracking(val tracker: TrackerConfig) : BeOutMachineState()
}
