package com.zalririx.sdk.internal.services.community;

/** Service that provides caching functionalities for the Communities Service. */
public interface CommunityCache {
    /**
     * Clears the cache.
     */
    void clearCache();
}
