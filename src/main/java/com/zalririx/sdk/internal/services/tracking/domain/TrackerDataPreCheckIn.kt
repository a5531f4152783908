/*
 * Marks the stage before check-in, when no record exists yet, and always reports CHECK_IN as its
 * state.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.TrackerState

internal data object TrackerDataPreCheckIn : TrackerDataX {
    override val state: TrackerState = TrackerState.CHECK_IN
}
