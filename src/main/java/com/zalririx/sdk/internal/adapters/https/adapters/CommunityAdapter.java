/*
 * Declares community calls in Kotlin suspend form. Each takes a CommunityId and a Continuation and
 * returns Object, which is either the Outcome itself or the suspension marker; in the second case
 * the Outcome arrives later through the continuation.
 */
package com.zalririx.sdk.internal.adapters.https.adapters;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.api.services.tracking.domain.CommunityId;
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl;
import com.zalririx.sdk.internal.domains.FeatureCollection;
import com.zalririx.sdk.internal.domains.TrackingParameters;

import kotlin.coroutines.Continuation;

import outcome.Outcome;

public interface CommunityAdapter {

    /**
     * Fetch, update and delete each pair ErrorResponseImpl with a different type:
     * FeatureCollection, Instant and TrackingParameters respectively.
     */
    Object fetchCommunity(CommunityId communityId, Continuation<? super Outcome<ErrorResponseImpl, FeatureCollection>> continuation);

    Object updateCommunity(CommunityId communityId, Continuation<? super Outcome<ErrorResponseImpl, Instant>> continuation);

    Object deleteCommunity(CommunityId communityId, Continuation<? super Outcome<ErrorResponseImpl, TrackingParameters>> continuation);
}
