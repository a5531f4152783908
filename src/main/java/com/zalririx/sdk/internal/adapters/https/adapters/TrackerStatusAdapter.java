package com.zalririx.sdk.internal.adapters.https.adapters;

import com.zalririx.sdk.api.services.tracking.domain.TrackerId;

import java.util.List;

import kotlin.coroutines.Continuation;
import com.zalririx.sdk.internal.adapters.https.model.NetworkResult.ApiResult;

/**
 * Tracker lookups; the status calls return an ApiResult directly instead of suspending.
 */
public interface TrackerStatusAdapter {
    Object fetchTracker(TrackerId trackerId, Continuation continuation);

    ApiResult fetchTrackerStatuses(TrackerId trackerId, List list);

    ApiResult updateTrackerStatuses(TrackerId trackerId, List list);
}
