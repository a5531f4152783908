/*
 * Holds the ServiceLocator and the AndroidJobExecutor it resolves once in the constructor, so that
 * executor must already be registered in the locator when this object is built.
 */
package com.belsavik.talrovo.sdk;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.jobs.AndroidJobExecutor;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

class UseCaseExecutor {

    @NonNull
    private final ServiceLocator serviceLocator;
    @NonNull
    private final AndroidJobExecutor jobExecutor;

    public UseCaseExecutor(@NonNull final ServiceLocator serviceLocator) {
        this.serviceLocator = serviceLocator;
        this.jobExecutor = serviceLocator.get(AndroidJobExecutor.class);
    }
}
