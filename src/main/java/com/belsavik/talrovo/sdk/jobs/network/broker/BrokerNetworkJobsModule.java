/*
 * Builds the Broker networking stack and registers its parts in the service locator. One
 * BrokerHttpJob, set up from SdkConfiguration, sits under the typed job factory, the device
 * install and login clients, and the string job. One BrokerErrorMapper, one PasswordGenerator and
 * one encryption manager factory are shared in the same way. Device authentication is built on the
 * typed factory, and its executor then goes to the interceptor and the string job, so the steps in
 * populateDependencies must keep this order. Every service fetched from the locator must already
 * be registered before this module runs.
 */
package com.belsavik.talrovo.sdk.jobs.network.broker;

import com.belsavik.talrovo.sdk.api.broker.authentication.authenticate.DeviceInstallClient;
import com.belsavik.talrovo.sdk.api.broker.authentication.authenticate.DeviceLoginClient;
import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.helpers.Base64;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.helpers.SDKEncryptionManager;
import com.belsavik.talrovo.sdk.internal.models.config.SdkConfiguration;
import com.belsavik.talrovo.sdk.jobs.OnSingleJobExecutedListener;
import com.belsavik.talrovo.sdk.jobs.authentication.AuthenticationTokenRepository;
import com.belsavik.talrovo.sdk.jobs.authentication.ProcessBadAuthenticationTokenJob;
import com.belsavik.talrovo.sdk.jobs.authentication.authenticate.AuthenticateDeviceJob;
import com.belsavik.talrovo.sdk.jobs.authentication.authenticate.AuthenticateDeviceJobExecutor;
import com.belsavik.talrovo.sdk.jobs.authentication.authenticate.DeviceAuthenticationJob;
import com.belsavik.talrovo.sdk.jobs.authentication.check.CheckAuthenticationTokenValidityJob;
import com.belsavik.talrovo.sdk.jobs.authentication.get.GetDeviceAccountJob;
import com.belsavik.talrovo.sdk.jobs.authentication.save.SaveAppIdAndPasswordJob;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.error_logging.ErrorLogger;
import com.belsavik.talrovo.sdk.jobs.info.get.GetLocalEnvironmentInfoUseCase;
import com.belsavik.talrovo.sdk.jobs.network.CommonHeadersProvider;
import com.belsavik.talrovo.sdk.jobs.network.EncryptMeHttpJob;
import com.belsavik.talrovo.sdk.jobs.network.PlainHttpJob;
import com.belsavik.talrovo.sdk.jobs.network.AnyStatusHttpJob;
import com.belsavik.talrovo.sdk.platform.crypto.PlatformSecureRandomDataGenerator;
import com.belsavik.talrovo.sdk.platform.events.PlatformEventsNotifier;
import com.belsavik.talrovo.sdk.platform.jobs.PlatformJobExecutor;
import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

public class BrokerNetworkJobsModule implements Module {

    private final SdkConfiguration sdkConfiguration;

    public BrokerNetworkJobsModule(SdkConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    /**
     * Combines the token validity check with a DeviceAuthenticationJob built from both clients;
     * GetDeviceAccountJob is looked up here and passed down rather than fetched inside
     * getDeviceAuthenticationJob.
     */
    private AuthenticateDeviceJob getAuthenticateDeviceJob(
            final ServiceLocator locator,
            final DeviceInstallClient deviceInstallClient,
            final DeviceLoginClient deviceLoginClient,
            final PasswordGenerator passwordGenerator) {
        return new AuthenticateDeviceJob(
                locator.get(CheckAuthenticationTokenValidityJob.class),
                getDeviceAuthenticationJob(
                        locator,
                        deviceInstallClient,
                        deviceLoginClient,
                        locator.get(GetDeviceAccountJob.class),
                        passwordGenerator));
    }

    /**
     * Runs the authenticate job through the platform job executor, with a new listener factory for
     * each executor built.
     */
    private AuthenticateDeviceJobExecutor getAuthenticateDeviceJobExecutor(
            final ServiceLocator locator,
            final AuthenticateDeviceJob authenticateDeviceJob) {
        return new AuthenticateDeviceJobExecutor(
                locator.get(PlatformJobExecutor.class),
                new OnSingleJobExecutedListener.Factory(),
                authenticateDeviceJob);
    }

    private DeviceAuthenticationJob getDeviceAuthenticationJob(
            final ServiceLocator locator,
            final DeviceInstallClient deviceInstallClient,
            final DeviceLoginClient deviceLoginClient,
            final GetDeviceAccountJob getDeviceAccountJob,
            final PasswordGenerator passwordGenerator) {
        return new DeviceAuthenticationJob(
                deviceInstallClient,
                deviceLoginClient,
                getDeviceAccountJob,
                locator.get(SaveAppIdAndPasswordJob.Factory.class),
                locator.get(AuthenticationTokenRepository.class),
                passwordGenerator,
                locator.get(PlatformEventsNotifier.class));
    }

    /**
     * The network key from configuration is Base64-decoded once per populateDependencies run; the
     * resulting factory is shared by BrokerHttpJob and EncryptMeHttpJob, so both use the same key.
     */
    private SDKEncryptionManager.Factory getEncryptionManagerFactory(ServiceLocator locator) {
        return new SDKEncryptionManager.Factory(
                new Base64.Decoder().decode(sdkConfiguration.getNetworkKey()),
                locator.get(PlatformSecureRandomDataGenerator.class));
    }

    @Override
    public void populateDependencies(ServiceLocator locator) {
        // One PasswordGenerator is shared by the device authentication jobs built below.
        final PasswordGenerator passwordGenerator = new PasswordGenerator(
                locator.get(Base64.Encoder.class),
                locator.get(PlatformSecureRandomDataGenerator.class));
        // One mapper instance serves the response consumer and both typed job layers.
        final BrokerErrorMapper brokerErrorMapper = new BrokerErrorMapper();
        final BrokerResponseConsumer brokerResponseConsumer = new BrokerResponseConsumer(
                locator.get(ProcessBadAuthenticationTokenJob.class),
                locator.get(AuthenticationTokenRepository.class),
                brokerErrorMapper,
                locator.get(ErrorLogger.class));
        // The header job is shared by the typed factory and the string job, and the reporting
        // channel is fixed from configuration at this point.
        final GetBrokerRequestHeaderJob getBrokerRequestHeaderJob = new GetBrokerRequestHeaderJob(
                locator.get(AuthenticationTokenRepository.class),
                locator.get(GetLocalEnvironmentInfoUseCase.class),
                sdkConfiguration.getReportingChannel());
        final SDKEncryptionManager.Factory encryptionManagerFactory = getEncryptionManagerFactory(locator);
        // Host, brand id and the encryption flag are copied from configuration now, so changing
        // isEncryptionEnabled later has no effect on this job.
        final BrokerHttpJob brokerHttpJob = new BrokerHttpJob(
                sdkConfiguration.getHostname(),
                sdkConfiguration.getBrandId(),
                locator.get(CommonHeadersProvider.class),
                encryptionManagerFactory,
                locator.get(PlainHttpJob.Factory.class),
                locator.get(JsonConverter.class),
                brokerResponseConsumer,
                locator.get(ExceptionToErrorConverter.class),
                sdkConfiguration.isEncryptionEnabled());
        // Registered as a service and also passed straight to the layers below, so all of them
        // send through this one instance.
        locator.addService(brokerHttpJob);
        final TypedBrokerHttpJob.Factory typedBrokerHttpJobFactory = new TypedBrokerHttpJob.Factory(
                locator.get(JsonConverter.class),
                getBrokerRequestHeaderJob,
                brokerHttpJob,
                brokerErrorMapper);
        locator.addService(typedBrokerHttpJobFactory);
        // EncryptMeHttpJob takes the any-status transport factory instead of PlainHttpJob.Factory,
        // but the same encryption manager factory as BrokerHttpJob.
        locator.addService(new EncryptMeHttpJob(
                locator.get(AnyStatusHttpJob.Factory.class),
                encryptionManagerFactory,
                locator.get(ExceptionToErrorConverter.class)));

        // The install and login clients send through the typed factory, so device authentication
        // requests also go through BrokerHttpJob and its response consumer.
        final AuthenticateDeviceJob authenticateDeviceJob = getAuthenticateDeviceJob(locator,
                new DeviceInstallClient(typedBrokerHttpJobFactory),
                new DeviceLoginClient(typedBrokerHttpJobFactory),
                passwordGenerator);
        final AuthenticateDeviceJobExecutor authenticateDeviceJobExecutor =
                getAuthenticateDeviceJobExecutor(locator, authenticateDeviceJob);
        // The executor is registered and also given to the interceptor and the string job below,
        // so both have to be built after it.
        locator.addService(authenticateDeviceJobExecutor);

        BrokerHttpJobInterceptor brokerHttpJobInterceptor = new BrokerHttpJobInterceptor(
                authenticateDeviceJobExecutor);
        locator.addService(brokerHttpJobInterceptor);

        final StringBrokerHttpJob stringBrokerHttpJob = new StringBrokerHttpJob(
                getBrokerRequestHeaderJob,
                locator.get(JsonConverter.class),
                brokerHttpJob,
                authenticateDeviceJobExecutor);
        // TypedBrokerHttpJob2 sits on the string job rather than on BrokerHttpJob directly, and it
        // reuses the same error mapper.
        locator.addService(new TypedBrokerHttpJob2(locator.get(JsonConverter.class), brokerErrorMapper,
                stringBrokerHttpJob));

        // Shares the string job with TypedBrokerHttpJob2, so both services drive the same
        // instance.
        locator.addService(new BrokerHttpUseCase$Factory(locator.get(ApiEntitlements.class), stringBrokerHttpJob));
    }
}
