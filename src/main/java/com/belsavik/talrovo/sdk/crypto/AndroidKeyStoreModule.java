package com.belsavik.talrovo.sdk.crypto;

import com.belsavik.talrovo.sdk.jobs.config.PrependBrandFunction;
import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

/**
 * Registers the Android key store access and the AES key generator that the storage and crypto
 * modules after it use.
 */
public class AndroidKeyStoreModule implements Module {

    @Override
    public void populateDependencies(final ServiceLocator serviceLocator) {
        serviceLocator.addService(new KeyStoreProvider(serviceLocator.get(PrependBrandFunction.class)));
        serviceLocator.addService(new AESKeyGenerator.Factory());
    }
}
