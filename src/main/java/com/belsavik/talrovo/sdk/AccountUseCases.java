/*
 * Exposes account login operations, each resolving its use case from the service locator and
 * wrapping the outcome in a UseCaseResult. The login status use case is looked up by class and
 * executed directly. External token login builds a use case through a factory and hands it to the
 * process-wide LoginSerialQueue instead of executing it here.
 */
package com.belsavik.talrovo.sdk;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.jobs.account.LoginSerialQueue;
import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.account.login.ExternalAccountLoginUseCase;
import com.belsavik.talrovo.sdk.models.account.LoginResponse;
import com.belsavik.talrovo.sdk.models.account.LoginStatus;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

@SuppressWarnings("unused")
public class AccountUseCases {

    @NonNull
    private final ServiceLocator serviceLocator;

    @NonNull
    private final UseCaseExecutor useCaseExecutor;

    public AccountUseCases(
            @NonNull ServiceLocator serviceLocator,
            @NonNull UseCaseExecutor useCaseExecutor
    ) {
        this.serviceLocator = serviceLocator;
        this.useCaseExecutor = useCaseExecutor;
    }

    public UseCaseResult<LoginStatus> getLoginStatus() {
        final GetLoginStatusUseCase glsuc = serviceLocator
                .get(GetLoginStatusUseCase.class);

        return new UseCaseResult<>(glsuc.execute());
    }

    public UseCaseResult<LoginResponse> loginWithExternalToken(
            @NonNull String token,
            boolean keepSignedIn
    ) {
        // The factory binds the token and keep-signed-in flag into the use case at creation, so
        // execution needs no further arguments.
        final ExternalAccountLoginUseCase ealuc = serviceLocator
                .get(ExternalAccountLoginUseCase.Factory.class)
                .create(token, keepSignedIn);

        // What gets wrapped is the value returned by queueUseCase on the shared singleton queue,
        // not the value of execute.
        return new UseCaseResult<>(LoginSerialQueue.INSTANCE.queueUseCase(ealuc));
    }
}
