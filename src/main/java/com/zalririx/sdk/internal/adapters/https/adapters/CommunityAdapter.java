package com.zalririx.sdk.internal.adapters.https.adapters;

import com.zalririx.sdk.api.services.tracking.domain.CommunityId;

import kotlin.coroutines.Continuation;

/**
 * Suspend calls that each act on one community, chosen by its id.
 */
public interface CommunityAdapter {

    Object fetchCommunity(CommunityId communityId, Continuation continuation);

    Object updateCommunity(CommunityId communityId, Continuation continuation);

    Object deleteCommunity(CommunityId communityId, Continuation continuation);
}
