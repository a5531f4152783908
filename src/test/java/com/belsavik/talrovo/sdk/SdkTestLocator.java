package com.belsavik.talrovo.sdk;

import android.app.Application;

import com.belsavik.talrovo.sdk.api.broker.BrokerClientsModule;
import com.belsavik.talrovo.sdk.converters.ConvertersModule;
import com.belsavik.talrovo.sdk.crypto.AndroidCryptoModule;
import com.belsavik.talrovo.sdk.crypto.AndroidKeyStoreModule;
import com.belsavik.talrovo.sdk.crypto.AndroidObfuscationModule;
import com.belsavik.talrovo.sdk.filepaths.FilePathsModule;
import com.belsavik.talrovo.sdk.helpers.HelperModule;
import com.belsavik.talrovo.sdk.helpers.comparators.ComparatorsModule;
import com.belsavik.talrovo.sdk.internal.models.config.SdkConfiguration;
import com.belsavik.talrovo.sdk.jobs.authentication.AuthenticationTokenJobsModule;
import com.belsavik.talrovo.sdk.jobs.authentication.DeviceAuthenticationJobsModule;
import com.belsavik.talrovo.sdk.jobs.brand_data.BrandDataJobsModule;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.config.ConfigModule;
import com.belsavik.talrovo.sdk.jobs.config.PurchaseModes;
import com.belsavik.talrovo.sdk.jobs.error_logging.ErrorLoggingModule;
import com.belsavik.talrovo.sdk.jobs.fare_blocks.FareBlocksModule;
import com.belsavik.talrovo.sdk.jobs.info.InfoModule;
import com.belsavik.talrovo.sdk.jobs.info_logging.InfoLoggingModule;
import com.belsavik.talrovo.sdk.jobs.network.NetworkJobsModule;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerNetworkJobsModule;
import com.belsavik.talrovo.sdk.jobs.storage.StorageJobsModule;
import com.belsavik.talrovo.sdk.jobs.ticket.LocalTicketsMetadataJobsModule;
import com.belsavik.talrovo.sdk.jobs.ticket.TicketJobsModule;
import com.belsavik.talrovo.sdk.jobs.ticket.filter.strategy.StrategyModule;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.ActivateTicketsJobModule;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.TicketActivationJobsModule;
import com.belsavik.talrovo.sdk.jobs.wallet.WalletJobsModule;
import com.belsavik.talrovo.sdk.platform.AndroidPlatformModule1;
import com.belsavik.talrovo.sdk.platform.AndroidPlatformModule2;
import com.belsavik.talrovo.sdk.platform.info.AndroidInfoModule;
import com.belsavik.talrovo.sdk.platform.storage.AndroidStorageModule;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;
import com.belsavik.talrovo.sdk.state.StateModule;

import java.util.Collections;

import org.robolectric.RuntimeEnvironment;

/**
 * The first modules of the SDK's shared locator, added in its order (platform, configuration,
 * helpers, loggers, storage and crypto, converters), for brand "demo" served from this machine
 * without encryption. Tests add the job modules they run after these.
 */
public final class SdkTestLocator {

    private SdkTestLocator() {
    }

    public static SdkConfiguration configuration(final int port) {
        return new SdkConfiguration(
                "demo", "Demo", "test", "127.0.0.1:" + port, "",
                Collections.emptyList(), "GB", "Europe/London", "app", "organic", false,
                new ApiEntitlements(false, false, true, false, false), new PurchaseModes(true, false));
    }

    public static ServiceLocator platformAndConverters(final SdkConfiguration config) {
        final Application application = RuntimeEnvironment.getApplication();
        final ServiceLocator locator = new ServiceLocator();
        locator.addModule(new AndroidPlatformModule1(application));
        locator.addModule(new ConfigModule(config));
        locator.addModule(new FilePathsModule(config));
        locator.addModule(new HelperModule());
        locator.addModule(new InfoLoggingModule(config));
        locator.addModule(new ErrorLoggingModule(config));
        locator.addModule(new AndroidInfoModule(application));
        locator.addModule(new AndroidObfuscationModule());
        locator.addModule(new AndroidKeyStoreModule());
        locator.addModule(new AndroidStorageModule(application));
        locator.addModule(new AndroidCryptoModule());
        locator.addModule(new AndroidPlatformModule2(config, application));
        locator.addModule(new ConvertersModule());
        return locator;
    }

    /**
     * The platform and converters, then the shared locator's storage, authentication, network and
     * broker modules and its ticket job modules, in the order SharedCodeServiceLocator and
     * JobModules add them, up to the activation module.
     */
    public static ServiceLocator ticketJobs(final SdkConfiguration config) {
        final ServiceLocator locator = platformAndConverters(config);
        locator.addModule(new StorageJobsModule());
        locator.addModule(new LocalTicketsMetadataJobsModule());
        locator.addModule(new DeviceAuthenticationJobsModule());
        locator.addModule(new AuthenticationTokenJobsModule());
        locator.addModule(new InfoModule());
        locator.addModule(new NetworkJobsModule(config));
        locator.addModule(new BrokerNetworkJobsModule(config));
        locator.addModule(new BrokerClientsModule());
        locator.addModule(new StateModule());
        locator.addModule(new ComparatorsModule());
        locator.addModule(new BrandDataJobsModule(config));
        locator.addModule(new FareBlocksModule(config.getTimeZone()));
        locator.addModule(new StrategyModule());
        locator.addModule(new TicketActivationJobsModule());
        locator.addModule(new TicketJobsModule(config.getTimeZone()));
        locator.addModule(new WalletJobsModule());
        locator.addModule(new ActivateTicketsJobModule());
        return locator;
    }
}
