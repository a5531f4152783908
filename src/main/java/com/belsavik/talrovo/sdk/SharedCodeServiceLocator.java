/*
 * Assembles the platform-independent module registry. It interleaves the caller's platform modules
 * with the shared modules in a fixed order: the first platform module, then config, file paths,
 * helpers and logging, then the preliminary modules and the second platform module, then
 * converters, storage, authentication, network, broker, state, comparators, and finally the job
 * modules. Once every module is added, the two flags decide whether the error and info loggers are
 * wired, using dependencies looked up from this same locator.
 */
package com.belsavik.talrovo.sdk;

import com.belsavik.talrovo.sdk.api.broker.BrokerClientsModule;
import com.belsavik.talrovo.sdk.converters.ConvertersModule;
import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.exception.TalroVoSdkException;
import com.belsavik.talrovo.sdk.filepaths.FilePathsModule;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.helpers.HelperModule;
import com.belsavik.talrovo.sdk.helpers.comparators.ComparatorsModule;
import com.belsavik.talrovo.sdk.internal.models.config.SdkConfiguration;
import com.belsavik.talrovo.sdk.jobs.JobModules;
import com.belsavik.talrovo.sdk.jobs.authentication.AuthenticationTokenJobsModule;
import com.belsavik.talrovo.sdk.jobs.authentication.DeviceAuthenticationJobsModule;
import com.belsavik.talrovo.sdk.jobs.config.ConfigModule;
import com.belsavik.talrovo.sdk.jobs.error_logging.ErrorLogger;
import com.belsavik.talrovo.sdk.jobs.error_logging.ErrorLoggingModule;
import com.belsavik.talrovo.sdk.jobs.info.InfoModule;
import com.belsavik.talrovo.sdk.jobs.info.get.GetLocalEnvironmentInfoUseCase;
import com.belsavik.talrovo.sdk.jobs.info_logging.InfoLogger;
import com.belsavik.talrovo.sdk.jobs.info_logging.InfoLoggingModule;
import com.belsavik.talrovo.sdk.jobs.network.CommonHeadersProvider;
import com.belsavik.talrovo.sdk.jobs.network.EncryptMeHttpJob;
import com.belsavik.talrovo.sdk.jobs.network.NetworkJobsModule;
import com.belsavik.talrovo.sdk.jobs.network.AnyStatusHttpJob;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerNetworkJobsModule;
import com.belsavik.talrovo.sdk.jobs.storage.StorageJobsModule;
import com.belsavik.talrovo.sdk.jobs.ticket.LocalTicketsMetadataJobsModule;
import com.belsavik.talrovo.sdk.platform.PlatformModule1;
import com.belsavik.talrovo.sdk.platform.PlatformModule2;
import com.belsavik.talrovo.sdk.platform.crypto.PlatformUUIDGenerator;
import com.belsavik.talrovo.sdk.platform.jobs.PlatformJobExecutor;
import com.belsavik.talrovo.sdk.platform.storage.PlatformErrorLogStorage;
import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;
import com.belsavik.talrovo.sdk.state.StateModule;

import java.util.List;

/**
 * ServiceLocator that contains the modules that should be shared across different platforms.
 */
public final class SharedCodeServiceLocator extends ServiceLocator {

    public SharedCodeServiceLocator(
            final SdkConfiguration config,
            final PlatformModule1 platformModule1,
            final List<Module> preliminaryModules,
            final PlatformModule2 platformModule2,
            final boolean logErrorsEnabled,
            final boolean logInfoEnabled
    ) throws TalroVoSdkException {
        // The first platform module goes in ahead of everything, and the config module directly
        // after it; the preliminary list must be registered before the second platform module, as
        // the following calls do.
        addModule(platformModule1);
        addModule(new ConfigModule(config));
        addModule(new FilePathsModule(config));
        addModule(new HelperModule());
        addModule(new InfoLoggingModule(config));
        addModule(new ErrorLoggingModule(config));
        addModules(preliminaryModules);
        addModule(platformModule2);
        addModule(new ConvertersModule());
        addModule(new StorageJobsModule());
        addModule(new LocalTicketsMetadataJobsModule());
        addModule(new DeviceAuthenticationJobsModule());
        addModule(new AuthenticationTokenJobsModule());
        addModule(new InfoModule());
        addModule(new NetworkJobsModule(config));
        addModule(new BrokerNetworkJobsModule(config));
        addModule(new BrokerClientsModule());
        addModule(new StateModule());
        addModule(new ComparatorsModule());
        // The job modules come from a list computed from the configuration and are added last,
        // after every infrastructure module.
        addModules(JobModules.getModules(config));

        // Logger setup runs only after all addModule calls, so every get below searches the
        // complete registry. The two flags are checked independently, so either logger, both or
        // neither may be set up.
        if (logErrorsEnabled) {
            setUpErrorLogger();
        }

        if (logInfoEnabled) {
            setUpInfoLogger();
        }
    }

    /**
     * Resolves nine collaborators and passes them to the ErrorLogger's setUp. These are the same
     * six the info logger receives, plus the exception-to-error converter, the UUID generator and
     * the platform error log storage.
     */
    private void setUpErrorLogger() {
        get(ErrorLogger.class).setUp(
                get(PlatformJobExecutor.class),
                get(CommonHeadersProvider.class),
                get(GetLocalEnvironmentInfoUseCase.class),
                get(JsonConverter.class),
                get(EncryptMeHttpJob.class),
                get(AnyStatusHttpJob.Factory.class),
                get(ExceptionToErrorConverter.class),
                get(PlatformUUIDGenerator.class),
                get(PlatformErrorLogStorage.class)
        );
    }

    /**
     * Resolves six collaborators and passes them to the InfoLogger's setUp: job executor, common
     * headers, local environment info, JSON converter, encrypting HTTP job and any-status HTTP job
     * factory.
     */
    private void setUpInfoLogger() {
        get(InfoLogger.class).setUp(
                get(PlatformJobExecutor.class),
                get(CommonHeadersProvider.class),
                get(GetLocalEnvironmentInfoUseCase.class),
                get(JsonConverter.class),
                get(EncryptMeHttpJob.class),
                get(AnyStatusHttpJob.Factory.class)
        );
    }
}
