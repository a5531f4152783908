/*
 * Builds the session-token stack on one encrypted file storage and one JSON converter, both taken
 * from the locator. These become a repository over get, save, update and delete jobs. The same
 * repository instance is then handed directly to the account deletion job and to the two jobs that
 * check and process bad tokens. The module looks up DeleteAllTicketsJob, BarcodeTokenStorage,
 * PlatformEventsNotifier and ExceptionToErrorConverter, so the modules that register those must
 * run first.
 */
package com.belsavik.talrovo.sdk.jobs.authentication;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.jobs.abt.BarcodeTokenStorage;
import com.belsavik.talrovo.sdk.jobs.account.delete.DeleteUserAccountJob;
import com.belsavik.talrovo.sdk.jobs.account.get.GetUserAccountJob;
import com.belsavik.talrovo.sdk.jobs.authentication.check.CheckAuthenticationTokenValidityJob;
import com.belsavik.talrovo.sdk.jobs.authentication.delete.DeleteAuthenticationTokenJob;
import com.belsavik.talrovo.sdk.jobs.authentication.get.GetAuthenticationTokenJob;
import com.belsavik.talrovo.sdk.jobs.authentication.save.SaveAuthenticationTokenJob;
import com.belsavik.talrovo.sdk.jobs.authentication.save.UpdateAuthenticationTokenJob;
import com.belsavik.talrovo.sdk.jobs.storedvalue.GetAutoloadsResponseCache;
import com.belsavik.talrovo.sdk.jobs.ticket.delete.DeleteAllTicketsJob;
import com.belsavik.talrovo.sdk.jobs.token.JWTTokenParser;
import com.belsavik.talrovo.sdk.platform.events.PlatformEventsNotifier;
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedFileStorage;
import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

/**
 * Registers the session token's repository and jobs, the user-account jobs that a bad or expired
 * token leads to (the account and its data are deleted), and the parser of the JSON web tokens the
 * account and token jobs get. Needs the storage and local ticket modules before it.
 */
public class AuthenticationTokenJobsModule implements Module {

    @Override
    public void populateDependencies(final ServiceLocator serviceLocator) {
        final PlatformEncryptedFileStorage encryptedFileStorage =
                serviceLocator.get(PlatformEncryptedFileStorage.class);
        final JsonConverter jsonConverter = serviceLocator.get(JsonConverter.class);

        // One get job and one save job are created and shared: the repository uses them directly,
        // and the update job is given the same two.
        final GetAuthenticationTokenJob getAuthenticationTokenJob =
                new GetAuthenticationTokenJob(encryptedFileStorage, jsonConverter);
        final SaveAuthenticationTokenJob saveAuthenticationTokenJob =
                new SaveAuthenticationTokenJob(encryptedFileStorage, jsonConverter);
        final AuthenticationTokenRepository authenticationTokenRepository =
                new AuthenticationTokenRepository(
                        getAuthenticationTokenJob,
                        saveAuthenticationTokenJob,
                        new UpdateAuthenticationTokenJob(
                                getAuthenticationTokenJob, saveAuthenticationTokenJob),
                        new DeleteAuthenticationTokenJob(encryptedFileStorage));
        // Registered for lookup by other modules, and also passed directly to the jobs below, so
        // every user holds the same instance.
        serviceLocator.addService(authenticationTokenRepository);

        // The same cache instance is both registered and given to the account deletion job, so the
        // two share one cache.
        final GetAutoloadsResponseCache getAutoloadsResponseCache = new GetAutoloadsResponseCache();
        serviceLocator.addService(getAutoloadsResponseCache);
        final GetUserAccountJob getUserAccountJob =
                new GetUserAccountJob(encryptedFileStorage, jsonConverter);
        // Both lookups fail unless an earlier module has registered these services, which is why
        // this module depends on the local ticket modules.
        final DeleteUserAccountJob deleteUserAccountJob = new DeleteUserAccountJob(
                encryptedFileStorage,
                serviceLocator.get(DeleteAllTicketsJob.class),
                serviceLocator.get(BarcodeTokenStorage.class),
                authenticationTokenRepository,
                getAutoloadsResponseCache);
        serviceLocator.addService(getUserAccountJob);
        serviceLocator.addService(deleteUserAccountJob);

        final PlatformEventsNotifier platformEventsNotifier =
                serviceLocator.get(PlatformEventsNotifier.class);
        // This job and the one below get the same four instances, so the check and the bad-token
        // processing act on one repository and one account store.
        serviceLocator.addService(new CheckAuthenticationTokenValidityJob(
                authenticationTokenRepository,
                getUserAccountJob,
                deleteUserAccountJob,
                platformEventsNotifier));
        serviceLocator.addService(new ProcessBadAuthenticationTokenJob(
                authenticationTokenRepository,
                getUserAccountJob,
                deleteUserAccountJob,
                platformEventsNotifier));
        // Registered last; its only dependency, the exception converter, comes from the locator.
        serviceLocator.addService(
                new JWTTokenParser(serviceLocator.get(ExceptionToErrorConverter.class)));
    }
}
