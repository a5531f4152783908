package com.belsavik.talrovo.sdk.crypto;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.helpers.Hex;
import com.belsavik.talrovo.sdk.platform.info.AndroidDeviceIdSupplier;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

public class AndroidObfuscationModule implements com.belsavik.talrovo.sdk.service_locator.Module {

    @NonNull
    private DataDigesterSHA256.Factory getDataDigester256Factory() {
        if (dataDigester256Factory == null) {
            dataDigester256Factory = new DataDigesterSHA256.Factory();
        }
        return dataDigester256Factory;
    }

    /**
     * Needs AndroidDeviceIdSupplier and Hex.Encoder to be registered in the locator before this
     * runs.
     */
    @NonNull
    private StringObfuscator getStringObfuscator(final ServiceLocator serviceLocator) {
        if (stringObfuscator == null) {
            stringObfuscator = new StringObfuscator(
                    serviceLocator.get(AndroidDeviceIdSupplier.class),
                    getDataDigester256Factory(),
                    serviceLocator.get(Hex.Encoder.class)
            );
        }
        return stringObfuscator;
    }

    @Override
    public void populateDependencies(final ServiceLocator serviceLocator) {
        serviceLocator.addService(getDataDigester256Factory());
        serviceLocator.addService(getStringObfuscator(serviceLocator));
    }

    private DataDigesterSHA256.Factory dataDigester256Factory;
    private StringObfuscator stringObfuscator;
}
