/*
 * Suspend-style calls: each takes a Kotlin Continuation and returns Object, which may be the
 * suspension marker instead of a result.
 */
package com.zalririx.sdk.internal.services.tracking.helper;

import com.zalririx.sdk.api.services.tracking.domain.TrackerId;

import kotlin.coroutines.Continuation;

public interface TrackingHelper {
    Object runSuspended(Continuation continuation);

    Object runForTracker(TrackerId trackerId, Continuation continuation);
}
