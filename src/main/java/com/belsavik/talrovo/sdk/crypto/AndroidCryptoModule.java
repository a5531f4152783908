/*
 * Registers the SDK's crypto services with a ServiceLocator: the AES byte encryptor and decryptor
 * factories, the AES key storage, the master key provider and the secret key provider. A private
 * getter creates each one lazily and caches it in a field, so repeated calls and the other getters
 * all share the same instance. The key storage and secret key provider take their own dependencies
 * from the locator: key generator factory, file storage, keystore provider, error logger and init
 * vector generator. Those are expected to be registered before populateDependencies runs.
 */
package com.belsavik.talrovo.sdk.crypto;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.jobs.error_logging.ErrorLogger;
import com.belsavik.talrovo.sdk.platform.storage.BrandedFileStorage;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

public class AndroidCryptoModule implements com.belsavik.talrovo.sdk.service_locator.Module {

    @NonNull
    private AESBytesDecryptor.Factory getAESBytesDecryptorFactory() {
        if (aesBytesDecryptorFactory == null) {
            aesBytesDecryptorFactory = new AESBytesDecryptor.Factory();
        }
        return aesBytesDecryptorFactory;
    }

    @NonNull
    private AESBytesEncryptor.Factory getAESBytesEncryptorFactory() {
        if (aesBytesEncryptorFactory == null) {
            aesBytesEncryptorFactory = new AESBytesEncryptor.Factory();
        }
        return aesBytesEncryptorFactory;
    }

    @NonNull
    private KeyStorageAES getKeyStorageAES(final ServiceLocator serviceLocator) {
        if (keyStorageAES == null) {
            keyStorageAES = new KeyStorageAES(
                    serviceLocator.get(AESKeyGenerator.Factory.class),
                    serviceLocator.get(BrandedFileStorage.class),
                    serviceLocator.get(KeyStoreProvider.class),
                    serviceLocator.get(ErrorLogger.class),
                    serviceLocator.get(InitVectorGenerator.class)
            );
        }
        return keyStorageAES;
    }

    @NonNull
    private MasterKeyProvider getMasterKeyProvider(final ServiceLocator serviceLocator) {
        if (masterKeyProvider == null) {
            // Reads the keyStorageAES field directly rather than through getKeyStorageAES, so it
            // relies on that getter having run first; populateDependencies keeps that order.
            masterKeyProvider = new MasterKeyProvider(
                    keyStorageAES,
                    serviceLocator.get(BrandedFileStorage.class)
            );
        }
        return masterKeyProvider;
    }

    @NonNull
    private SecretKeyProvider getSecretKeyProvider(final ServiceLocator serviceLocator) {
        if (secretKeyProvider == null) {
            // Goes through getMasterKeyProvider, so the master key provider is built here if not
            // yet cached. The factories passed in are the same cached instances that are
            // registered with the locator.
            secretKeyProvider = new SecretKeyProvider(
                    serviceLocator.get(BrandedFileStorage.class),
                    getMasterKeyProvider(serviceLocator),
                    serviceLocator.get(AESKeyGenerator.Factory.class),
                    getAESBytesDecryptorFactory(),
                    getAESBytesEncryptorFactory(),
                    serviceLocator.get(InitVectorGenerator.class)
            );
        }
        return secretKeyProvider;
    }

    @Override
    public void populateDependencies(final ServiceLocator serviceLocator) {
        // Registration follows dependency order: the factories and the key storage exist before
        // the master and secret key providers that use them are built.
        serviceLocator.addService(getAESBytesDecryptorFactory());
        serviceLocator.addService(getAESBytesEncryptorFactory());
        serviceLocator.addService(getKeyStorageAES(serviceLocator));
        serviceLocator.addService(getMasterKeyProvider(serviceLocator));
        serviceLocator.addService(getSecretKeyProvider(serviceLocator));
    }

    private AESBytesDecryptor.Factory aesBytesDecryptorFactory;
    private AESBytesEncryptor.Factory aesBytesEncryptorFactory;
    private KeyStorageAES keyStorageAES;
    private MasterKeyProvider masterKeyProvider;
    private SecretKeyProvider secretKeyProvider;
}
