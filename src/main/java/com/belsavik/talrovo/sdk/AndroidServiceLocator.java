/*
 * Builds the Android dependency registry in two layers. A shared-code locator is assembled first
 * from the configuration, the application and the Android platform modules, and is then passed to
 * the superclass constructor. Android-specific barcode, purchase, stored value, UI configuration
 * and presenter modules are added on top of it afterwards.
 */
package com.belsavik.talrovo.sdk;

import android.app.Application;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.crypto.AndroidCryptoModule;
import com.belsavik.talrovo.sdk.crypto.AndroidKeyStoreModule;
import com.belsavik.talrovo.sdk.crypto.AndroidObfuscationModule;
import com.belsavik.talrovo.sdk.internal.models.config.SdkConfiguration;
import com.belsavik.talrovo.sdk.jobs.barcode.AndroidBarcodeJobsModule;
import com.belsavik.talrovo.sdk.jobs.purchase.finalise.AndroidPurchaseJobsModule;
import com.belsavik.talrovo.sdk.jobs.storedvalue.AndroidStoredValueJobsModule;
import com.belsavik.talrovo.sdk.platform.AndroidPlatformModule1;
import com.belsavik.talrovo.sdk.platform.AndroidPlatformModule2;
import com.belsavik.talrovo.sdk.platform.info.AndroidInfoModule;
import com.belsavik.talrovo.sdk.platform.storage.AndroidStorageModule;
import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;
import com.belsavik.talrovo.sdk.ui.configuration.UiConfiguration;
import com.belsavik.talrovo.sdk.ui.configuration.UiConfigurationModule;
import com.belsavik.talrovo.sdk.ui.features.PresenterFactoryModule;

import java.util.ArrayList;
import java.util.List;

/**
 * A class that provides sharedCodeServiceLocator whilst injecting
 * AndroidPlatformModule and making other platform specific modifications to the shared code
 * service locator.
 */
class AndroidServiceLocator extends ServiceLocator {

    public AndroidServiceLocator(
            @NonNull final SdkConfiguration config,
            @NonNull final Application application,
            @NonNull final UiConfiguration uiConfiguration,
            final boolean logErrorsEnabled,
            final boolean logInfoEnabled
    ) {
        // Java requires the super call to come first, so the shared locator has to be built by a
        // static helper before this instance exists, and the addModule calls below can only run
        // after it.
        super(getSharedCodeServiceLocator(config, application, logErrorsEnabled, logInfoEnabled));
        addModule(new AndroidBarcodeJobsModule());
        // The purchase jobs module takes its country code and brand name straight from the SDK
        // configuration.
        addModule(new AndroidPurchaseJobsModule(config.getCountryCode(), config.getBrandName()));
        addModule(new AndroidStoredValueJobsModule());
        addModule(new UiConfigurationModule(application));
        addModule(new PresenterFactoryModule(uiConfiguration));
    }

    @NonNull
    private static List<Module> getPreliminaryModulesForPlatformModule2(
            @NonNull final Application application
    ) {
        final List<Module> preliminaryModules = new ArrayList<>();
        preliminaryModules.add(new AndroidInfoModule(application));
        preliminaryModules.add(new AndroidObfuscationModule());
        preliminaryModules.add(new AndroidKeyStoreModule());
        preliminaryModules.add(new AndroidStorageModule(application));
        preliminaryModules.add(new AndroidCryptoModule());
        return preliminaryModules;
    }

    @NonNull
    private static ServiceLocator getSharedCodeServiceLocator(
            @NonNull final SdkConfiguration config,
            @NonNull final Application application,
            final boolean logErrorsEnabled,
            final boolean logInfoEnabled
    ) {
        // Argument order follows the SharedCodeServiceLocator constructor: first platform module,
        // then the preliminary list, then the second platform module, then the two logging flags.
        return new SharedCodeServiceLocator(
                config,
                new AndroidPlatformModule1(application),
                getPreliminaryModulesForPlatformModule2(application),
                new AndroidPlatformModule2(config, application),
                logErrorsEnabled,
                logInfoEnabled
        );
    }
}
