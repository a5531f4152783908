package com.zalririx.sdk.internal.services.community;

import com.zalririx.sdk.api.services.tracking.domain.CommunityId;
import com.zalririx.sdk.internal.services.community.geometry.CommunityGeometry;

import kotlin.coroutines.Continuation;

/**
 * Both methods are suspending; the continuation receives the community result.
 */
public interface CommunityRepository {
    /**
     * Fetches a single community from the repository.
     *
     * @param communityId the community id to fetch
     * @return the community
     */
    Object fetchCommunity(CommunityId communityId, Continuation<? super CommunityGeometry> continuation);

    /**
     * Refreshes the community.
     *
     * @param communityId the community id to fetch
     * @return the community
     */
    Object refreshCommunity(CommunityId communityId, Continuation<? super Boolean> continuation);
}
