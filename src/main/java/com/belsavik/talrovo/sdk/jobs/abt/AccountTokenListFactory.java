/*
 * Wraps one AccountTokenFactory, which the constructor stores unchanged.
 */
package com.belsavik.talrovo.sdk.jobs.abt;

public class AccountTokenListFactory {

    private final AccountTokenFactory accountTokenFactory;

    public AccountTokenListFactory(final AccountTokenFactory accountTokenFactory) {
        this.accountTokenFactory = accountTokenFactory;
    }
}
