/*
 * Registers the login, logout, account-creation, password and external-login use cases into the
 * ServiceLocator, drawing clients and helpers from services that earlier modules must have added.
 * A single GetLoginStatusUseCase and a single SaveUserAccountJob.Factory are built first and
 * passed straight to the use cases that need them, and both are also registered so later modules,
 * such as AccountJobsModule, fetch the same instances. The brand id and host name given to the
 * constructor are used only by the external-login factory.
 */
package com.belsavik.talrovo.sdk.jobs.account;

import com.belsavik.talrovo.sdk.api.broker.account.create.CreateUserAccountClient;
import com.belsavik.talrovo.sdk.api.broker.account.login.AccountLoginClient;
import com.belsavik.talrovo.sdk.api.broker.account.login.AccountLoginWithDeviceChangeClient;
import com.belsavik.talrovo.sdk.api.broker.account.logout.AccountLogoutClient;
import com.belsavik.talrovo.sdk.api.broker.account.update.AccountPasswordChangeClient;
import com.belsavik.talrovo.sdk.api.broker.account.update.AccountPasswordResetClient;
import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.jobs.account.create.CreateUserAccountUseCase$Factory;
import com.belsavik.talrovo.sdk.jobs.account.delete.DeleteUserAccountJob;
import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.account.get.GetUserAccountJob;
import com.belsavik.talrovo.sdk.jobs.account.login.AccountLoginUseCase;
import com.belsavik.talrovo.sdk.jobs.account.login.ExternalAccountLoginUseCase;
import com.belsavik.talrovo.sdk.jobs.account.logout.AccountLogoutUseCase;
import com.belsavik.talrovo.sdk.jobs.account.save.SaveUserAccountJob;
import com.belsavik.talrovo.sdk.jobs.account.update.AccountPasswordChangeUseCase;
import com.belsavik.talrovo.sdk.jobs.account.update.AccountPasswordResetUseCase$Factory;
import com.belsavik.talrovo.sdk.jobs.authentication.AuthenticationTokenRepository;
import com.belsavik.talrovo.sdk.jobs.authentication.ProcessBadAuthenticationTokenJob;
import com.belsavik.talrovo.sdk.jobs.authentication.authenticate.AuthenticateDeviceJobExecutor;
import com.belsavik.talrovo.sdk.jobs.authentication.check.CheckAuthenticationTokenValidityJob;
import com.belsavik.talrovo.sdk.jobs.authentication.get.GetAppIdJob;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.error_logging.ErrorLogger;
import com.belsavik.talrovo.sdk.jobs.network.CommonHeadersProvider;
import com.belsavik.talrovo.sdk.jobs.network.PlainHttpJob;
import com.belsavik.talrovo.sdk.jobs.ticket.sync.SyncTicketsJobExecutor;
import com.belsavik.talrovo.sdk.jobs.token.JWTTokenParser;
import com.belsavik.talrovo.sdk.platform.events.PlatformEventsNotifier;
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedFileStorage;
import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

/**
 * {@link Module} that enables the instantiation of account login and authentication related
 * platform-independent jobs.
 */
public class AccountLoginJobsModule implements Module {

    /**
     * Kept from construction until populateDependencies runs; neither is read anywhere else in
     * this class.
     */
    private final String brandId;
    private final String hostName;

    public AccountLoginJobsModule(String brandId, String hostName) {
        this.brandId = brandId;
        this.hostName = hostName;
    }

    @Override
    public void populateDependencies(ServiceLocator serviceLocator) {
        // Built before every use case that saves a user account: account creation, login and
        // external login all receive this same factory.
        SaveUserAccountJob.Factory saveUserAccountJobFactory = new SaveUserAccountJob.Factory(
                serviceLocator.get(PlatformEncryptedFileStorage.class),
                serviceLocator.get(JsonConverter.class)
        );
        serviceLocator.addService(saveUserAccountJobFactory);

        // Built from the token validity check and the user account job; this one instance goes to
        // account creation, login, logout, password change and external login, and is registered
        // for other modules.
        GetLoginStatusUseCase getLoginStatusUseCase = new GetLoginStatusUseCase(
                serviceLocator.get(CheckAuthenticationTokenValidityJob.class),
                serviceLocator.get(GetUserAccountJob.class)
        );
        serviceLocator.addService(getLoginStatusUseCase);

        // Account creation, password reset and external login are registered as factory types
        // rather than use cases, so callers must fetch the factory type from the locator.
        serviceLocator.addService(new CreateUserAccountUseCase$Factory(
                serviceLocator.get(CreateUserAccountClient.class),
                serviceLocator.get(AuthenticationTokenRepository.class),
                saveUserAccountJobFactory,
                getLoginStatusUseCase
        ));

        // Login receives both the plain and the device-change login clients, along with the shared
        // token repository and events notifier.
        serviceLocator.addService(new AccountLoginUseCase(
                serviceLocator.get(AccountLoginClient.class),
                serviceLocator.get(AccountLoginWithDeviceChangeClient.class),
                saveUserAccountJobFactory,
                serviceLocator.get(AuthenticationTokenRepository.class),
                getLoginStatusUseCase,
                serviceLocator.get(PlatformEventsNotifier.class)
        ));

        // Logout also takes the ticket sync executor and the delete-account job, both of which
        // must already be in the locator.
        serviceLocator.addService(new AccountLogoutUseCase(
                getLoginStatusUseCase,
                serviceLocator.get(AccountLogoutClient.class),
                serviceLocator.get(SyncTicketsJobExecutor.class),
                serviceLocator.get(DeleteUserAccountJob.class),
                serviceLocator.get(PlatformEventsNotifier.class)
        ));

        serviceLocator.addService(new AccountPasswordResetUseCase$Factory(
                serviceLocator.get(AccountPasswordResetClient.class)
        ));

        serviceLocator.addService(new AccountPasswordChangeUseCase(
                serviceLocator.get(AccountPasswordChangeClient.class),
                getLoginStatusUseCase
        ));

        // Takes the largest set of dependencies and ends with hostName then brandId, the reverse
        // of this module's constructor order, so a change to either signature must keep the
        // positions matched.
        serviceLocator.addService(new ExternalAccountLoginUseCase.Factory(
                serviceLocator.get(AuthenticateDeviceJobExecutor.class),
                serviceLocator.get(GetAppIdJob.class),
                serviceLocator.get(AuthenticationTokenRepository.class),
                getLoginStatusUseCase,
                serviceLocator.get(PlainHttpJob.Factory.class),
                saveUserAccountJobFactory,
                serviceLocator.get(ApiEntitlements.class),
                serviceLocator.get(CommonHeadersProvider.class),
                serviceLocator.get(JsonConverter.class),
                serviceLocator.get(PlatformEventsNotifier.class),
                serviceLocator.get(JWTTokenParser.class),
                serviceLocator.get(ProcessBadAuthenticationTokenJob.class),
                serviceLocator.get(ErrorLogger.class),
                hostName,
                brandId
        ));
    }
}
