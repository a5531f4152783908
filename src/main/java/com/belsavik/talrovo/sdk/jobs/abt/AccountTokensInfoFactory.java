/*
 * Holds a token factory and a list factory. In the jobs module the list factory is built around
 * the same AccountTokenFactory instance that is passed here.
 */
package com.belsavik.talrovo.sdk.jobs.abt;

public class AccountTokensInfoFactory {

    private final AccountTokenFactory accountTokenFactory;
    private final AccountTokenListFactory accountTokenListFactory;

    public AccountTokensInfoFactory(final AccountTokenFactory accountTokenFactory,
                                    final AccountTokenListFactory accountTokenListFactory) {
        this.accountTokenFactory = accountTokenFactory;
        this.accountTokenListFactory = accountTokenListFactory;
    }


}
