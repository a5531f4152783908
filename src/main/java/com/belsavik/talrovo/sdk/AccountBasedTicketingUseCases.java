/*
 * Stores the service locator and use case executor handed to its constructor and exposes no
 * operations of its own, so neither field is read anywhere in this class.
 */
package com.belsavik.talrovo.sdk;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

@SuppressWarnings("unused")
public class AccountBasedTicketingUseCases {

    @NonNull
    private final ServiceLocator serviceLocator;

    @NonNull
    private final UseCaseExecutor useCaseExecutor;

    public AccountBasedTicketingUseCases(
            @NonNull ServiceLocator serviceLocator,
            @NonNull UseCaseExecutor useCaseExecutor
    ) {
        this.serviceLocator = serviceLocator;
        this.useCaseExecutor = useCaseExecutor;
    }
}
