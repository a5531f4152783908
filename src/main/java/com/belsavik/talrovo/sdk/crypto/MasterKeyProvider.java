package com.belsavik.talrovo.sdk.crypto;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.error.storage.StorageError;
import com.belsavik.talrovo.sdk.platform.storage.BrandedFileStorage;

import javax.crypto.SecretKey;

/**
 * Provides the master key, which wraps the secret key of every storage folder (see
 * {@link SecretKeyProvider}). It is kept in the key store.
 */
public class MasterKeyProvider {

    static final String MASTER_KEY_ALIAS = "masterKey";

    @NonNull
    private final KeyStorageAES keyStorageAES;

    public MasterKeyProvider(
            @NonNull final KeyStorageAES keyStorageAES,
            @NonNull final BrandedFileStorage brandedFileStorage) {
        this.keyStorageAES = keyStorageAES;
    }

    @NonNull
    public SecretKey provide() throws CryptoException {
        try {
            return keyStorageAES.getKey(MASTER_KEY_ALIAS);
        } catch (CryptoException e) {
            throw new CryptoException(
                    String.format("Failed getting master key (%d)", StorageError.CODE_FAILED_GETTING_MASTER_KEY), e);
        }
    }
}
