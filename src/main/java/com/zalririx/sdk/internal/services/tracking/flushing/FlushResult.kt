/*
 * Pairs a flush outcome state with the tracker it concerns, for delivery to a listener.
 */
package com.zalririx.sdk.internal.services.tracking.flushing

import com.zalririx.sdk.api.services.tracking.domain.TrackerId

data class FlushResult(
    val flushEventType: FlushState,
    val trackerId: TrackerId
)
