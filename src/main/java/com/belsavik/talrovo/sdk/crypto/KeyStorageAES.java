package com.belsavik.talrovo.sdk.crypto;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.error.storage.StorageError;
import com.belsavik.talrovo.sdk.jobs.error_logging.ErrorLogger;
import com.belsavik.talrovo.sdk.platform.storage.BrandedFileStorage;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;

import javax.crypto.SecretKey;

/**
 * Keeps AES keys in the platform key store under the brand's aliases, creating a key the first
 * time its alias is asked for. Failures are logged and thrown.
 */
public class KeyStorageAES {

    @NonNull
    private final AESKeyGenerator.Factory aesKeyGeneratorFactory;
    @NonNull
    private final KeyStoreProvider keyStoreProvider;
    @NonNull
    private final ErrorLogger errorLogger;

    /**
     * The file storage and init vector generator are taken with the key-store ones; keys kept here
     * live only in the key store.
     */
    public KeyStorageAES(
            @NonNull final AESKeyGenerator.Factory aesKeyGeneratorFactory,
            @NonNull final BrandedFileStorage brandedFileStorage,
            @NonNull final KeyStoreProvider keyStoreProvider,
            @NonNull final ErrorLogger errorLogger,
            @NonNull final InitVectorGenerator initVectorGenerator) {
        this.aesKeyGeneratorFactory = aesKeyGeneratorFactory;
        this.keyStoreProvider = keyStoreProvider;
        this.errorLogger = errorLogger;
    }

    @NonNull
    public synchronized SecretKey getKey(@NonNull final String alias) throws CryptoException {
        final KeyStoreProxy keyStoreProxy;
        final Key storedKey;
        try {
            keyStoreProxy = keyStoreProvider.provide();
            storedKey = keyStoreProxy.getKey(alias);
        } catch (GeneralSecurityException | IOException e) {
            throw logged(StorageError.CODE_CANNOT_READ_KEY, "Failed reading key " + alias, e);
        }
        if (storedKey instanceof SecretKey) {
            return (SecretKey) storedKey;
        }
        try {
            keyStoreProxy.setEntry(alias, aesKeyGeneratorFactory.createSecretKeyGenerator().generateSecretKey());
            // The key store hands back its own handle of the key it now keeps.
            return (SecretKey) keyStoreProxy.getKey(alias);
        } catch (GeneralSecurityException e) {
            throw logged(StorageError.CODE_CANNOT_SAVE_KEY, "Failed saving key " + alias, e);
        }
    }

    private CryptoException logged(final Integer code, final String message, final Exception cause) {
        errorLogger.logSDKError(new StorageError(code, message + ": " + cause.getMessage()));
        return new CryptoException(message, cause);
    }
}
