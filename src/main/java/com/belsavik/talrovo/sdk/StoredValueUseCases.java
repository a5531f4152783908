/*
 * Keeps the service locator and use case executor passed to its constructor and declares no
 * operations, so nothing in this class reads either field.
 */
package com.belsavik.talrovo.sdk;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

@SuppressWarnings("unused")
public class StoredValueUseCases {

    @NonNull
    private final ServiceLocator serviceLocator;

    @NonNull
    private final UseCaseExecutor useCaseExecutor;

    public StoredValueUseCases(
            @NonNull ServiceLocator serviceLocator,
            @NonNull UseCaseExecutor useCaseExecutor
    ) {
        this.serviceLocator = serviceLocator;
        this.useCaseExecutor = useCaseExecutor;
    }
}
