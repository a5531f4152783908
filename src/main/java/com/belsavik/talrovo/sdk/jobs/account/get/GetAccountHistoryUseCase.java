/*
 * Holds what an account-history lookup needs: the login-status use case, a data-store HTTP job,
 * and a transformer for history data, all injected through the constructor into final fields.
 */
package com.belsavik.talrovo.sdk.jobs.account.get;

import com.belsavik.talrovo.sdk.jobs.network.datastore.DataStoreHttpJob;

public class GetAccountHistoryUseCase {

    private final GetLoginStatusUseCase getLoginStatusUseCase;
    private final DataStoreHttpJob dataStoreHttpJob;
    private final AccountHistoryTransformer accountHistoryTransformer;


    public GetAccountHistoryUseCase(
            final GetLoginStatusUseCase getLoginStatusUseCase,
            final DataStoreHttpJob dataStoreHttpJob,
            final AccountHistoryTransformer accountHistoryTransformer) {
        this.getLoginStatusUseCase = getLoginStatusUseCase;
        this.dataStoreHttpJob = dataStoreHttpJob;
        this.accountHistoryTransformer = accountHistoryTransformer;
    }


}
