/*
 * Holds the collaborators for creating a user account: the account-creation client, the
 * authentication token repository, a factory for save-account jobs, and the login-status use case.
 * Everything is injected through the constructor and kept in final fields, so one instance always
 * works with the same client, token store and saver.
 */
package com.belsavik.talrovo.sdk.jobs.account.create;

import com.belsavik.talrovo.sdk.api.broker.account.create.CreateUserAccountClient;
import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.account.save.SaveUserAccountJob;
import com.belsavik.talrovo.sdk.jobs.authentication.AuthenticationTokenRepository;

public class CreateUserAccountUseCase$Factory {

    private final CreateUserAccountClient createUserAccountClient;
    private final AuthenticationTokenRepository authenticationTokenRepository;
    private final SaveUserAccountJob.Factory saveUserAccountJobFactory;
    private final GetLoginStatusUseCase getLoginStatusUseCase;

    /**
     * Arguments are stored as given, with no validation; a null dependency fails only when the
     * field is first used.
     */
    public CreateUserAccountUseCase$Factory(
            final CreateUserAccountClient createUserAccountClient,
            final AuthenticationTokenRepository authenticationTokenRepository,
            final SaveUserAccountJob.Factory saveUserAccountJobFactory,
            final GetLoginStatusUseCase getLoginStatusUseCase) {
        this.createUserAccountClient = createUserAccountClient;
        this.authenticationTokenRepository = authenticationTokenRepository;
        this.saveUserAccountJobFactory = saveUserAccountJobFactory;
        this.getLoginStatusUseCase = getLoginStatusUseCase;
    }
}
