/*
 * Reads files by name through SimpleFileStorage with no decryption. Each FileStorageException
 * becomes a failed Result whose StorageError carries the converted exception.
 */
package com.belsavik.talrovo.sdk.platform.storage;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.error.storage.StorageError;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;

/**
 * The Android {@link PlatformPlainFileStorage}: reads files as they are on disk, by path.
 */
public class AndroidPlainFileStorage implements PlatformPlainFileStorage {

    @NonNull private final SimpleFileStorage simpleFileStorage;
    @NonNull private final ExceptionToErrorConverter exceptionToErrorConverter;

    public AndroidPlainFileStorage(
            @NonNull final SimpleFileStorage simpleFileStorage,
            @NonNull final ExceptionToErrorConverter exceptionToErrorConverter) {
        this.simpleFileStorage = simpleFileStorage;
        this.exceptionToErrorConverter = exceptionToErrorConverter;
    }

    @Override
    public Result<Boolean> containsFile(final String fileName) {
        try {
            // Whatever the simple storage answers is returned as the success.
            return new Result<>(simpleFileStorage.containsFile(fileName), null);
        } catch (FileStorageException e) {
            // Uses the same failure code as the encrypted file storage's containsFile.
            return new Result<>(null, new StorageError(StorageError.CODE_FAILED_CONTAINS_FILE,
                    exceptionToErrorConverter.convertExceptionToError(e)));
        }
    }

    @Override
    public Result<byte[]> getFileContents(final String fileName) {
        try {
            // The bytes are passed on as they are; what a missing file gives depends on
            // SimpleFileStorage.
            return new Result<>(simpleFileStorage.getFileContents(fileName), null);
        } catch (FileStorageException e) {
            // Read failures get their own code, separate from the check's.
            return new Result<>(null, new StorageError(StorageError.CODE_READ_FILE_FAILED,
                    exceptionToErrorConverter.convertExceptionToError(e)));
        }
    }
}
