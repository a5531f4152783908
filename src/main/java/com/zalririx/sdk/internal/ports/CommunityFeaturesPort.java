package com.zalririx.sdk.internal.ports;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.api.services.tracking.domain.CommunityId;
import com.zalririx.sdk.internal.domains.FeatureCollection;

/**
 * Port for storing and retrieving the features of the communities.
 */
public interface CommunityFeaturesPort {
    /**
     * Saves the features of a community.
     *
     * @param communityId the community id the features belong to
     * @param communities the features to be saved
     */
    void saveFeatures(CommunityId communityId, FeatureCollection communities);

    /**
     * Returns the last updated timestamp.
     *
     * @param communityId the community id whose timestamp is to be returned
     * @return the timestamp of the last update
     */
    Instant getLastUpdated(CommunityId communityId);

    /**
     * Returns the features of the community with the specified id.
     *
     * @param communityId the id of the community
     * @return the features of the community
     */
    FeatureCollection loadFeatures(CommunityId communityId);
}
