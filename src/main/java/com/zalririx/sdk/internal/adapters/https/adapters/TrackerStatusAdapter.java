/*
 * Declares tracker calls keyed by a TrackerId. fetchTracker is in suspend form.
 * fetchTrackerStatuses and updateTrackerStatuses take a List of TrackingEvent and return an
 * ApiResult of Unit directly, without a callback or continuation.
 */
package com.zalririx.sdk.internal.adapters.https.adapters;

import com.zalririx.sdk.api.services.tracking.domain.TrackerId;

import java.util.List;

import kotlin.coroutines.Continuation;
import com.zalririx.sdk.internal.adapters.https.model.NetworkResult.ApiResult;
import com.zalririx.sdk.internal.domains.events.TrackingEvent;
import kotlin.Unit;

public interface TrackerStatusAdapter {
    Object fetchTracker(TrackerId trackerId, Continuation<? super ApiResult<Unit>> continuation);

    ApiResult<Unit> fetchTrackerStatuses(TrackerId trackerId, List<TrackingEvent> list);

    ApiResult<Unit> updateTrackerStatuses(TrackerId trackerId, List<TrackingEvent> list);
}
