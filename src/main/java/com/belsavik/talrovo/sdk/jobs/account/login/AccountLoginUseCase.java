/*
 * Keeps the six collaborators a login draws on: the two broker clients for the login call, a
 * factory and a repository that persist what the login returns, a use case that reads the login
 * status back, and the notifier for platform events. The constructor only assigns them, in the
 * order they are passed, and checks none of them, so a null argument is stored as is.
 */
package com.belsavik.talrovo.sdk.jobs.account.login;

import com.belsavik.talrovo.sdk.api.broker.account.login.AccountLoginClient;
import com.belsavik.talrovo.sdk.api.broker.account.login.AccountLoginWithDeviceChangeClient;
import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.account.save.SaveUserAccountJob;
import com.belsavik.talrovo.sdk.jobs.authentication.AuthenticationTokenRepository;
import com.belsavik.talrovo.sdk.platform.events.PlatformEventsNotifier;

/**
 * Holds the broker's login clients (plain and with a device change) and what a login stores: the
 * account, the token and the login status; AccountLoginJobsModule registers one.
 */
public class AccountLoginUseCase {

    private final AccountLoginClient accountLoginClient;
    private final AccountLoginWithDeviceChangeClient accountLoginWithDeviceChangeClient;
    /**
     * A factory rather than a ready job, because a save job is built for each account to be
     * stored, as ExternalAccountLoginUseCase does with create(userAccount).
     */
    private final SaveUserAccountJob.Factory saveUserAccountJobFactory;
    private final AuthenticationTokenRepository authenticationTokenRepository;
    private final GetLoginStatusUseCase getLoginStatusUseCase;
    private final PlatformEventsNotifier platformEventsNotifier;

    /**
     * Wiring only: nothing is called and no network or storage access happens while the object is
     * built.
     */
    public AccountLoginUseCase(
            final AccountLoginClient accountLoginClient,
            final AccountLoginWithDeviceChangeClient accountLoginWithDeviceChangeClient,
            final SaveUserAccountJob.Factory saveUserAccountJobFactory,
            final AuthenticationTokenRepository authenticationTokenRepository,
            final GetLoginStatusUseCase getLoginStatusUseCase,
            final PlatformEventsNotifier platformEventsNotifier) {
        this.accountLoginClient = accountLoginClient;
        this.accountLoginWithDeviceChangeClient = accountLoginWithDeviceChangeClient;
        this.saveUserAccountJobFactory = saveUserAccountJobFactory;
        this.authenticationTokenRepository = authenticationTokenRepository;
        this.getLoginStatusUseCase = getLoginStatusUseCase;
        this.platformEventsNotifier = platformEventsNotifier;
    }
}
