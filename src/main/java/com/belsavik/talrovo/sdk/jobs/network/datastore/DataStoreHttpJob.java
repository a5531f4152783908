/*
 * Holds the token job, common-headers provider, plain HTTP job factory, hostname and brand id
 * needed for data store requests. All five are final and set once in the constructor, so an
 * instance is configured for one host and brand for its whole life.
 */
package com.belsavik.talrovo.sdk.jobs.network.datastore;

import com.belsavik.talrovo.sdk.jobs.network.CommonHeadersProvider;
import com.belsavik.talrovo.sdk.jobs.network.PlainHttpJob;
import com.belsavik.talrovo.sdk.jobs.token.GetTokenJob;

public class DataStoreHttpJob {

    private final GetTokenJob getTokenJob;
    private final CommonHeadersProvider commonHeadersProvider;
    private final PlainHttpJob.Factory plainHttpJobFactory;
    private final String hostname;
    private final String brandId;

    public DataStoreHttpJob(GetTokenJob getTokenJob, CommonHeadersProvider commonHeadersProvider,
                            PlainHttpJob.Factory plainHttpJobFactory, String hostname, String brandId) {
        this.getTokenJob = getTokenJob;
        this.commonHeadersProvider = commonHeadersProvider;
        this.plainHttpJobFactory = plainHttpJobFactory;
        this.hostname = hostname;
        this.brandId = brandId;
    }
}
