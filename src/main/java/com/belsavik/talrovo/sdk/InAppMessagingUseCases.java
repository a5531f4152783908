/*
 * Holds the service locator and use case executor supplied at construction and defines no
 * operations, so neither stored field is used within this class.
 */
package com.belsavik.talrovo.sdk;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

@SuppressWarnings("unused")
public class InAppMessagingUseCases {

    @NonNull
    private final ServiceLocator serviceLocator;

    @NonNull
    private final UseCaseExecutor useCaseExecutor;

    public InAppMessagingUseCases(
            @NonNull ServiceLocator serviceLocator,
            @NonNull UseCaseExecutor useCaseExecutor
    ) {
        this.serviceLocator = serviceLocator;
        this.useCaseExecutor = useCaseExecutor;
    }
}
