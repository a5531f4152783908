package com.belsavik.talrovo.sdk.jobs.network.aeg;

import com.belsavik.talrovo.sdk.jobs.network.CommonHeadersProvider;
import com.belsavik.talrovo.sdk.jobs.network.AnyStatusHttpJob;
import com.belsavik.talrovo.sdk.jobs.token.GetTokenJob;

/**
 * Holds what AEG requests need: a token job, common headers, an AnyStatusHttpJob factory, and the host
 * and brand id taken from SDK configuration.
 */
class AEGHttpJob {

    private final GetTokenJob getTokenJob;
    private final CommonHeadersProvider commonHeadersProvider;
    private final AnyStatusHttpJob.Factory plainHttpJobFactory;
    private final String host;
    private final String brandId;

    public AEGHttpJob(
            final GetTokenJob getTokenJob,
            final CommonHeadersProvider commonHeadersProvider,
            final AnyStatusHttpJob.Factory plainHttpJobFactory,
            final String host,
            final String brandId) {
        this.getTokenJob = getTokenJob;
        this.commonHeadersProvider = commonHeadersProvider;
        this.plainHttpJobFactory = plainHttpJobFactory;
        this.host = host;
        this.brandId = brandId;
    }
}
