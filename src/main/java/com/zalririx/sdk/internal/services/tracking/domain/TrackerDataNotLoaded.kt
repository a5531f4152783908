/*
 * Marks a tracker whose data is not loaded yet, and always reports NOT_LOADED as its state.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.TrackerState

internal data object TrackerDataNotLoaded : TrackerDataX {
    override val state: TrackerState = TrackerState.NOT_LOADED
}
