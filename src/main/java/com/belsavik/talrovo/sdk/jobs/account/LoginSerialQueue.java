package com.belsavik.talrovo.sdk.jobs.account;

import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.UseCase;

/**
 * Runs login use cases one after another: a login started while another is running waits for it,
 * so two logins never store their accounts and tokens over each other.
 */
public enum LoginSerialQueue {
    INSTANCE;

    public synchronized <T> JobResult<T> queueUseCase(final UseCase<T> useCase) {
        return useCase.execute();
    }
}
