/*
 * Holds what a main-message request needs: a factory for plain HTTP jobs, use cases for the wallet
 * id and login status, the common headers provider, and the hostname and brand id strings. Every
 * field is final and set once in the constructor, and no method here reads them yet.
 */
package com.belsavik.talrovo.sdk.jobs.inappmessaging;

import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.network.CommonHeadersProvider;
import com.belsavik.talrovo.sdk.jobs.network.PlainHttpJob;
import com.belsavik.talrovo.sdk.jobs.wallet.get.GetWalletIdUseCase;

public class GetMainMessageUseCase {

    private final PlainHttpJob.Factory plainHttpJobFactory;
    private final GetWalletIdUseCase getWalletIdUseCase;
    private final GetLoginStatusUseCase getLoginStatusUseCase;
    private final CommonHeadersProvider commonHeadersProvider;
    private final String hostname;
    private final String brandId;

    /**
     * The constructor takes hostname before brandId, and InAppMessagingModule passes them in that
     * order even though its own constructor takes brandId first.
     */
    public GetMainMessageUseCase(
            final PlainHttpJob.Factory plainHttpJobFactory,
            final GetWalletIdUseCase getWalletIdUseCase,
            final GetLoginStatusUseCase getLoginStatusUseCase,
            final CommonHeadersProvider commonHeadersProvider,
            final String hostname,
            final String brandId) {

        this.plainHttpJobFactory = plainHttpJobFactory;
        this.getWalletIdUseCase = getWalletIdUseCase;
        this.getLoginStatusUseCase = getLoginStatusUseCase;
        this.commonHeadersProvider = commonHeadersProvider;
        this.hostname = hostname;
        this.brandId = brandId;
    }
}
