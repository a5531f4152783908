package com.belsavik.talrovo.sdk.platform.info;

import android.app.Application;

import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

/**
 * Registers the device id supplier that the obfuscation module and the platform info read.
 */
public class AndroidInfoModule implements Module {

    private final Application application;

    public AndroidInfoModule(final Application application) {
        this.application = application;
    }

    @Override
    public void populateDependencies(final ServiceLocator serviceLocator) {
        serviceLocator.addService(new AndroidDeviceIdSupplier(application.getApplicationContext()));
    }
}
