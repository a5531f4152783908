/*
 * Brings storage to version 3, the AES-GCM layout, by recording the version number when the stored
 * one is lower; no file is rewritten. The migration executor runs it third, after the master key
 * job and before the no-backup folder job.
 */
package com.belsavik.talrovo.sdk.platform.storage;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.crypto.AESKeyGenerator;
import com.belsavik.talrovo.sdk.crypto.CryptoException;
import com.belsavik.talrovo.sdk.crypto.InitVectorGenerator;
import com.belsavik.talrovo.sdk.crypto.StringObfuscator;
import com.belsavik.talrovo.sdk.jobs.config.PrependBrandFunction;
import com.belsavik.talrovo.sdk.jobs.error_logging.ErrorLogger;

/**
 * Storage version 3: files are encrypted with AES-GCM. This SDK writes every file that way (see
 * AndroidEncryptedFileStorage) and nothing in an older mode, so the job records the version.
 */
public class MigrateToGcmEncryptionJob {

    /**
     * The third version number the executor steps through, after 1 and 2.
     */
    private static final int MIGRATION_NUMBER = 3;

    @NonNull private final StorageVersionIO storageVersionIO;

    public MigrateToGcmEncryptionJob(
            @NonNull final String oldPathToTalrovoDirectory,
            @NonNull final PrependBrandFunction prependBrandFunction,
            @NonNull final StringObfuscator stringObfuscator,
            @NonNull final StorageVersionIO storageVersionIO,
            @NonNull final FullyAtomicFile.Factory fullyAtomicFileFactory,
            @NonNull final AESKeyGenerator.Factory aesKeyGeneratorFactory,
            @NonNull final ErrorLogger errorLogger,
            @NonNull final InitVectorGenerator initVectorGenerator) {
        this.storageVersionIO = storageVersionIO;
    }

    public void migrate() throws FileStorageException, CryptoException {
        // At version 3 or above nothing happens, so running the job again changes nothing.
        if (!storageVersionIO.isVersionNumberEqualOrAbove(MIGRATION_NUMBER)) {
            storageVersionIO.setVersionNumber(MIGRATION_NUMBER);
        }
    }
}
