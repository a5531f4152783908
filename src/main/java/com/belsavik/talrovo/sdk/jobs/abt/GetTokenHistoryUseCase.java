/*
 * Stores login status, the DataStore HTTP job and a token history transformer. It is the only
 * token use case here that takes the DataStore job instead of the ETA HTTP jobs. Its transformer
 * is created fresh in the jobs module and shared with nothing else.
 */
package com.belsavik.talrovo.sdk.jobs.abt;

import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.network.datastore.DataStoreHttpJob;

public class GetTokenHistoryUseCase {

    private final GetLoginStatusUseCase getLoginStatusUseCase;
    private final DataStoreHttpJob dataStoreHttpJob;
    private final TokenHistoryTransformer tokenHistoryTransformer;

    public GetTokenHistoryUseCase(
            final GetLoginStatusUseCase getLoginStatusUseCase,
            final DataStoreHttpJob dataStoreHttpJob,
            final TokenHistoryTransformer tokenHistoryTransformer
    ) {

        this.getLoginStatusUseCase = getLoginStatusUseCase;
        this.dataStoreHttpJob = dataStoreHttpJob;
        this.tokenHistoryTransformer = tokenHistoryTransformer;
    }
}
