package com.belsavik.talrovo.sdk.jobs.purchase.get;

import com.belsavik.talrovo.sdk.jobs.JobResult;
import java.util.Map;

import com.belsavik.talrovo.sdk.jobs.network.CommonHeadersProvider;

/**
 * Gives the headers that a request to the payment server made outside the SDK carries: the SDK's
 * common headers.
 */
public class GetExternalFOrcHeadersJob {
    private final CommonHeadersProvider commonHeadersProvider;

    public GetExternalFOrcHeadersJob(
            final CommonHeadersProvider commonHeadersProvider) {
        this.commonHeadersProvider = commonHeadersProvider;
    }

    public JobResult<Map<String, String>> execute() {
        return commonHeadersProvider.provide();
    }
}
