/*
 * Builds one ETA authentication token repository from six registered services and registers it. It
 * then builds the ETA HTTP job on top of that repository, registers the job, and registers an
 * ETAHttpJobs wrapper around the same job. The repository must be created first because the job
 * takes it as a constructor argument. The locator and the job share that one repository instance.
 */
package com.belsavik.talrovo.sdk.jobs.network.eta;

import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.internal.models.config.SdkConfiguration;
import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.network.CommonHeadersProvider;
import com.belsavik.talrovo.sdk.jobs.network.AnyStatusHttpJob;
import com.belsavik.talrovo.sdk.jobs.token.ETAAuthenticationTokenRepository;
import com.belsavik.talrovo.sdk.jobs.token.GetTokenJob;
import com.belsavik.talrovo.sdk.jobs.token.JWTTokenParser;
import com.belsavik.talrovo.sdk.jobs.wallet.get.GetWalletIdUseCase;
import com.belsavik.talrovo.sdk.platform.time.CurrentTimeProvider;
import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

/**
 * Registers the HTTP jobs to the brand's ETA service, which authorise with a cached ETA token.
 * Needs the token, account and wallet jobs before it.
 */
public class ETAHttpJobsModule implements Module {

    private final SdkConfiguration sdkConfiguration;

    public ETAHttpJobsModule(final SdkConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    @Override
    public void populateDependencies(final ServiceLocator serviceLocator) {
        // The repository also gets JWT parsing, the current time and the exception converter from
        // the locator, alongside the token, login status and wallet id sources.
        final ETAAuthenticationTokenRepository etaAuthenticationTokenRepository =
                new ETAAuthenticationTokenRepository(
                        serviceLocator.get(GetTokenJob.class),
                        serviceLocator.get(JWTTokenParser.class),
                        serviceLocator.get(CurrentTimeProvider.class),
                        serviceLocator.get(GetLoginStatusUseCase.class),
                        serviceLocator.get(GetWalletIdUseCase.class),
                        serviceLocator.get(ExceptionToErrorConverter.class));
        // Registering this same instance means anything that fetches the repository from the
        // locator gets the one handed to the ETA job below.
        serviceLocator.addService(etaAuthenticationTokenRepository);
        // This job is built with the any-status HTTP job factory, whereas the data store and
        // payment orchestration jobs use the plain one.
        final ETAHttpJob etaHttpJob = new ETAHttpJob(
                etaAuthenticationTokenRepository,
                serviceLocator.get(CommonHeadersProvider.class),
                serviceLocator.get(AnyStatusHttpJob.Factory.class),
                sdkConfiguration.getHostname(),
                sdkConfiguration.getBrandId());
        serviceLocator.addService(etaHttpJob);
        // ETAHttpJobs wraps the same job instance that was registered on its own just above.
        serviceLocator.addService(new ETAHttpJobs(etaHttpJob));
    }
}
