/*
 * Stores string credentials as encrypted files of the credentials folder, with the key as the file
 * name and the value in UTF-8, through the given encrypted file storage. Empty or null keys are
 * refused here, each operation with its own code, before any file is touched.
 */
package com.belsavik.talrovo.sdk.platform.storage;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.error.storage.StorageError;

import java.nio.charset.StandardCharsets;

/**
 * The Android {@link PlatformCredentialStorage}: each value is an encrypted file, named by its
 * key, in the credentials folder.
 */
public class AndroidCredentialStorage implements PlatformCredentialStorage {

    @NonNull
    private final PlatformEncryptedFileStorage encryptedFileStorage;

    public AndroidCredentialStorage(@NonNull final PlatformEncryptedFileStorage encryptedFileStorage) {
        this.encryptedFileStorage = encryptedFileStorage;
    }

    private static boolean isEmpty(final String key) {
        return key == null || key.isEmpty();
    }

    @Override
    public Result<Void> deleteKey(final String key) {
        // Delete and save return the file layer's result as it is; only reads wrap a failure.
        if (isEmpty(key)) {
            return new Result<>(null, new StorageError(StorageError.CODE_EMPTY_KEY_DELETE, "Empty key"));
        }
        return encryptedFileStorage.deleteFile(Folder.getCredentialsFolderName(), key);
    }

    /**
     * A key with no value gives a null success.
     */
    @Override
    public Result<String> getValueForKey(final String key) {
        if (isEmpty(key)) {
            return new Result<>(null, new StorageError(StorageError.CODE_EMPTY_KEY_GET, "Empty key"));
        }
        final Result<byte[]> result =
                encryptedFileStorage.getFileContents(Folder.getCredentialsFolderName(), key);
        // The file layer's failure is attached as the cause of the credential read error.
        if (result.hasFailed()) {
            return new Result<>(null, new StorageError(
                    StorageError.CODE_CREDENTIAL_READ_FILE_FAILED, "Failed reading credential", result.getFailure()));
        }
        final byte[] value = result.getSuccess();
        // A null success from the file layer, for a missing file, stays null rather than becoming
        // an empty string.
        return new Result<>(value == null ? null : new String(value, StandardCharsets.UTF_8), null);
    }

    @Override
    public Result<Void> saveValueForKey(final String key, final String value) {
        if (isEmpty(key)) {
            return new Result<>(null, new StorageError(StorageError.CODE_EMPTY_KEY_SAVE, "Empty key"));
        }
        // The value is turned into UTF-8 bytes here, matching the decoding in getValueForKey.
        return encryptedFileStorage.saveFileContents(
                Folder.getCredentialsFolderName(), key, value.getBytes(StandardCharsets.UTF_8));
    }
}
