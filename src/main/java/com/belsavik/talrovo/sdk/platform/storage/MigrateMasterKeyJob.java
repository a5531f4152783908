package com.belsavik.talrovo.sdk.platform.storage;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.crypto.CryptoException;
import com.belsavik.talrovo.sdk.crypto.StringObfuscator;
import com.belsavik.talrovo.sdk.jobs.config.PrependBrandFunction;

/**
 * Storage version 2: the master key moved into the key store. This SDK keeps the master key only
 * there (see MasterKeyProvider) and writes no key file of the older layout, so the job records the
 * version.
 */
public class MigrateMasterKeyJob {

    private static final int MIGRATION_NUMBER = 2;

    @NonNull private final StorageVersionIO storageVersionIO;

    public MigrateMasterKeyJob(
            @NonNull final String oldPathToTalrovoDirectory,
            @NonNull final PrependBrandFunction prependBrandFunction,
            @NonNull final StorageVersionIO storageVersionIO,
            @NonNull final StringObfuscator stringObfuscator) {
        this.storageVersionIO = storageVersionIO;
    }

    public void migrate() throws FileStorageException, CryptoException {
        if (!storageVersionIO.isVersionNumberEqualOrAbove(MIGRATION_NUMBER)) {
            storageVersionIO.setVersionNumber(MIGRATION_NUMBER);
        }
    }
}
