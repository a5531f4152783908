package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.TrackerState

/**
 * What the SDK knows of the tracker: nothing loaded yet, checking in, or the loaded [TrackerData].
 */
internal sealed interface TrackerDataX {
    val state: TrackerState
}
