/*
 * Declares reads of JourneyV3 data in two styles. fetchTrackerDetails is in Kotlin suspend form
 * and finishes with a NetworkResult typed by JourneyV3 and ErrorResponseImpl. loadByKey and
 * loadPage deliver through an HttpCallback and a PagedHttpCallback.
 */
package com.zalririx.sdk.internal.adapters.https.adapters;

import com.zalririx.sdk.api.domains.Page;
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3;
import com.zalririx.sdk.api.services.tracking.domain.TrackerId;
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl;
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback;
import com.zalririx.sdk.internal.adapters.https.model.NetworkResult;
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback;

import kotlin.coroutines.Continuation;

public interface TrackerPagedAdapter {
    Object fetchTrackerDetails(TrackerId trackerId, Continuation<? super NetworkResult<JourneyV3, ErrorResponseImpl>> continuation);

    void loadByKey(String str, HttpCallback<JourneyV3> httpCallback);

    void loadPage(Page page, PagedHttpCallback<JourneyV3> pagedHttpCallback);
}
