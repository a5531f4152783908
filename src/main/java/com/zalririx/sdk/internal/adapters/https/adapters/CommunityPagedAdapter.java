/*
 * Declares callback-based community reads. loadPage delivers one Page of Community items through a
 * PagedHttpCallback, and fetchCommunityInfo delivers a single Community for a CommunityId through
 * an HttpCallback.
 */
package com.zalririx.sdk.internal.adapters.https.adapters;

import com.zalririx.sdk.api.domains.Community;
import com.zalririx.sdk.api.domains.Page;
import com.zalririx.sdk.api.services.tracking.domain.CommunityId;
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback;
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback;

public interface CommunityPagedAdapter {
    void loadPage(Page page, PagedHttpCallback<Community> pagedHttpCallback);

    void fetchCommunityInfo(CommunityId communityId, HttpCallback<Community> httpCallback);
}
