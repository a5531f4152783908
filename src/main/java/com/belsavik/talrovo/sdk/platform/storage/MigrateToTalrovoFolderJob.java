/*
 * Brings storage to version 1 by moving the keys folder and then each encrypted data folder from
 * the app's files folder to the same name under oldPathToTalrovoDirectory, and then recording the
 * version. A failed move throws before the version is written, so a later run of the job tries
 * again and skips folders already moved.
 */
package com.belsavik.talrovo.sdk.platform.storage;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.crypto.CryptoException;
import com.belsavik.talrovo.sdk.crypto.StringObfuscator;
import com.belsavik.talrovo.sdk.error.storage.StorageError;
import com.belsavik.talrovo.sdk.jobs.config.PrependBrandFunction;

import java.io.File;

/**
 * Storage version 1: moves the SDK's folders from the app's files folder into the TalroVo folder
 * there.
 */
public class MigrateToTalrovoFolderJob {

    private static final int MIGRATION_NUMBER = 1;

    @NonNull private final Context applicationContext;
    @NonNull private final String oldPathToTalrovoDirectory;
    @NonNull private final PrependBrandFunction prependBrandFunction;
    @NonNull private final StringObfuscator stringObfuscator;
    @NonNull private final StorageVersionIO storageVersionIO;

    public MigrateToTalrovoFolderJob(
            @NonNull final Context applicationContext,
            @NonNull final String oldPathToTalrovoDirectory,
            @NonNull final PrependBrandFunction prependBrandFunction,
            @NonNull final StringObfuscator stringObfuscator,
            @NonNull final StorageVersionIO storageVersionIO) {
        this.applicationContext = applicationContext;
        this.oldPathToTalrovoDirectory = oldPathToTalrovoDirectory;
        this.prependBrandFunction = prependBrandFunction;
        this.stringObfuscator = stringObfuscator;
        this.storageVersionIO = storageVersionIO;
    }

    public void migrate() throws FileStorageException, CryptoException {
        // Already at version 1 or later, so nothing is moved.
        if (storageVersionIO.isVersionNumberEqualOrAbove(MIGRATION_NUMBER)) {
            return;
        }
        // The version is written only after every folder has been handled without an exception.
        migrate(Folder.getKeysFolderName());
        for (final String folder : Folder.getEncryptedDataFolders()) {
            migrate(folder);
        }
        storageVersionIO.setVersionNumber(MIGRATION_NUMBER);
    }

    /**
     * A folder is moved only when it is in the files folder and not yet in the TalroVo folder.
     */
    private void migrate(@NonNull final String folderName) throws FileStorageException, CryptoException {
        // The name on disk is computed from the brand-prefixed folder name and is the same under
        // the old and new parents, so a move keeps it unchanged.
        final String encryptedFolder = stringObfuscator.obfuscate(prependBrandFunction.apply(folderName));
        final File oldFolder = new File(applicationContext.getFilesDir(), encryptedFolder);
        final File newFolder = new File(oldPathToTalrovoDirectory, encryptedFolder);
        // Skipping when the new folder exists keeps data already there from being replaced; a
        // missing old folder means there is nothing to move.
        if (newFolder.exists() || !oldFolder.exists()) {
            return;
        }
        // The new parent folder is created first, because renameTo fails when it is missing.
        newFolder.getParentFile().mkdirs();
        // renameTo reports only false, so the exception's message carries the failure code and the
        // folder name.
        if (!oldFolder.renameTo(newFolder)) {
            throw new FileStorageException(String.format("[%d]: %s",
                    StorageError.CODE_MIGRATION_TO_TALROVO_FOLDER_FAILED,
                    "Failed moving " + folderName + " folder."));
        }
    }
}
