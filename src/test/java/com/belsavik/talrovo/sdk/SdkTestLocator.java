/*
 * Builds the SDK configuration and the service locators that the tests run against. configuration
 * points the SDK at the loopback address on a given port, so its requests go to whatever broker
 * listens there on this machine; shared wires that configuration into a full locator, while
 * platformAndConverters adds just the first modules one by one. Both build a new locator with new
 * module instances on every call, so tests never share one.
 */
package com.belsavik.talrovo.sdk;

import android.app.Application;

import com.belsavik.talrovo.sdk.converters.ConvertersModule;
import com.belsavik.talrovo.sdk.crypto.AndroidCryptoModule;
import com.belsavik.talrovo.sdk.crypto.AndroidKeyStoreModule;
import com.belsavik.talrovo.sdk.crypto.AndroidObfuscationModule;
import com.belsavik.talrovo.sdk.filepaths.FilePathsModule;
import com.belsavik.talrovo.sdk.helpers.HelperModule;
import com.belsavik.talrovo.sdk.internal.models.config.SdkConfiguration;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.config.ConfigModule;
import com.belsavik.talrovo.sdk.jobs.config.PurchaseModes;
import com.belsavik.talrovo.sdk.jobs.error_logging.ErrorLoggingModule;
import com.belsavik.talrovo.sdk.jobs.info_logging.InfoLoggingModule;
import com.belsavik.talrovo.sdk.platform.AndroidPlatformModule1;
import com.belsavik.talrovo.sdk.platform.AndroidPlatformModule2;
import com.belsavik.talrovo.sdk.platform.info.AndroidInfoModule;
import com.belsavik.talrovo.sdk.platform.storage.AndroidStorageModule;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

import java.util.Arrays;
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
        return configuration(port, new ApiEntitlements(false, false, true, false, false));
    }

    /**
     * Everything but the port and the entitlements is fixed, so every test shares one brand and
     * environment; the universal ticket tests pass their own entitlements through this overload.
     */
    public static SdkConfiguration configuration(final int port, final ApiEntitlements entitlements) {
        return new SdkConfiguration(
                "demo", "Demo", "test", "127.0.0.1:" + port, "",
                Collections.emptyList(), "GB", "Europe/London", "app", "organic", false,
                entitlements, new PurchaseModes(true, false));
    }

    /**
     * The Application comes from Robolectric, so it is the one of the running test. The locator
     * holds no job modules, so a test that runs a job must add that job's module before asking the
     * locator for it.
     */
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
     * The SDK's shared service locator as AndroidServiceLocator builds it: the Android platform
     * modules and every module of the shared code and of JobModules, without the loggers' uploads.
     */
    public static ServiceLocator shared(final SdkConfiguration config) {
        // The five modules in the list are the same five that platformAndConverters adds one by
        // one; the two platform modules go in their own arguments instead.
        final Application application = RuntimeEnvironment.getApplication();
        return new SharedCodeServiceLocator(
                config,
                new AndroidPlatformModule1(application),
                Arrays.asList(new AndroidInfoModule(application), new AndroidObfuscationModule(),
                        new AndroidKeyStoreModule(), new AndroidStorageModule(application), new AndroidCryptoModule()),
                new AndroidPlatformModule2(config, application),
                false,
                false);
    }
}
