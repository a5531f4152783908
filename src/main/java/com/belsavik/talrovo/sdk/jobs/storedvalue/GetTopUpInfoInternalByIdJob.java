/*
 * Keeps a TopUpInfoCache supplied at construction as its only state.
 */
package com.belsavik.talrovo.sdk.jobs.storedvalue;

import com.belsavik.talrovo.sdk.state.TopUpInfoCache;

public class GetTopUpInfoInternalByIdJob {

    private final TopUpInfoCache topUpInfoCache;

    public GetTopUpInfoInternalByIdJob(final TopUpInfoCache topUpInfoCache) {
        this.topUpInfoCache = topUpInfoCache;
    }

}
