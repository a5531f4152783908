/*
 * Encrypts and decrypts file contents on top of a branded file storage. Saving generates an init
 * vector, encrypts with the key that secretKeyProvider gives for the folder, and stores the vector
 * followed by the ciphertext. Reading splits the stored bytes at the generator's vector length and
 * decrypts with the same folder's key. Every method returns a Result instead of throwing: file and
 * crypto exceptions become StorageError values with their own codes and the converted exception
 * attached. Checks, deletes and dates go straight to the file layer with no crypto.
 */
package com.belsavik.talrovo.sdk.platform.storage;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.crypto.AESBytesDecryptor;
import com.belsavik.talrovo.sdk.crypto.AESBytesEncryptor;
import com.belsavik.talrovo.sdk.crypto.CryptoException;
import com.belsavik.talrovo.sdk.crypto.InitVectorGenerator;
import com.belsavik.talrovo.sdk.crypto.SecretKeyProvider;
import com.belsavik.talrovo.sdk.error.storage.StorageError;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;

import java.util.Arrays;
import java.util.Date;

import bits.BitUtils;

/**
 * The Android {@link PlatformEncryptedFileStorage}: each folder's files are encrypted with that
 * folder's secret key (AES-GCM) and stored as the init vector followed by the encrypted bytes.
 * Folder names may be empty (see {@link Folder}); file names may not.
 */
public class AndroidEncryptedFileStorage implements PlatformEncryptedFileStorage {

    @NonNull private final BrandedFileStorage fileStorage;
    @NonNull private final AESBytesDecryptor.Factory aesBytesDecryptorFactory;
    @NonNull private final AESBytesEncryptor.Factory aesBytesEncryptorFactory;
    @NonNull private final SecretKeyProvider secretKeyProvider;
    @NonNull private final ExceptionToErrorConverter exceptionToErrorConverter;
    @NonNull private final InitVectorGenerator initVectorGenerator;

    public AndroidEncryptedFileStorage(
            @NonNull final BrandedFileStorage fileStorage,
            @NonNull final AESBytesDecryptor.Factory aesBytesDecryptorFactory,
            @NonNull final AESBytesEncryptor.Factory aesBytesEncryptorFactory,
            @NonNull final SecretKeyProvider secretKeyProvider,
            @NonNull final ExceptionToErrorConverter exceptionToErrorConverter,
            @NonNull final InitVectorGenerator initVectorGenerator) {
        this.fileStorage = fileStorage;
        this.aesBytesDecryptorFactory = aesBytesDecryptorFactory;
        this.aesBytesEncryptorFactory = aesBytesEncryptorFactory;
        this.secretKeyProvider = secretKeyProvider;
        this.exceptionToErrorConverter = exceptionToErrorConverter;
        this.initVectorGenerator = initVectorGenerator;
    }

    private static boolean isEmpty(final String name) {
        return name == null || name.isEmpty();
    }

    /**
     * Failure for a check made here, with no exception behind it.
     */
    private <S> Result<S> failure(final Integer code, final String message) {
        return new Result<>(null, new StorageError(code, message));
    }

    /**
     * Failure that carries a converted exception as its cause.
     */
    private <S> Result<S> failure(final Integer code, final String message, final Exception e) {
        return new Result<>(null, new StorageError(code, message,
                exceptionToErrorConverter.convertExceptionToError(e)));
    }

    @Override
    public Result<Boolean> containsFile(final String folderName, final String fileName) {
        // The answer comes from the file layer unchanged; a FileStorageException becomes a failed
        // result.
        try {
            return new Result<>(fileStorage.containsFile(folderName, fileName), null);
        } catch (FileStorageException e) {
            return failure(StorageError.CODE_FAILED_CONTAINS_FILE, "Failed checking file", e);
        }
    }

    @Override
    public Result<Void> deleteFile(final String folderName, final String fileName) {
        // Empty or null file names are refused before the file layer is reached; folder names may
        // be empty.
        if (isEmpty(fileName)) {
            return failure(StorageError.CODE_EMPTY_FILE_NAME_DELETE, "Empty file name");
        }
        try {
            fileStorage.deleteFile(folderName, fileName);
            return new Result<>(null, null);
        } catch (FileStorageException e) {
            return failure(StorageError.CODE_DELETE_DATA_FAILED, "Failed deleting file", e);
        }
    }

    @Override
    public Result<Void> deleteFiles(final String folderName) {
        try {
            // Removes every file in the folder through the file layer.
            fileStorage.deleteFiles(folderName);
            return new Result<>(null, null);
        } catch (FileStorageException e) {
            return failure(StorageError.CODE_DELETE_FOLDER_FAILED, "Failed deleting folder", e);
        }
    }

    /**
     * A file that does not exist gives a null success.
     */
    @Override
    public Result<byte[]> getFileContents(final String folderName, final String fileName) {
        if (isEmpty(fileName)) {
            return failure(StorageError.CODE_EMPTY_FILE_NAME_GET, "Empty file name");
        }
        final byte[] storedData;
        try {
            storedData = fileStorage.getFileContents(folderName, fileName);
        } catch (FileStorageException e) {
            return failure(StorageError.CODE_GET_DATA_FAILED, "Failed reading file", e);
        }
        // A missing file is a null success, not an error, so callers must check for null.
        if (storedData == null) {
            return new Result<>(null, null);
        }
        try {
            // The length must match the one used when saving, since the split point is not stored
            // in the file. Example: with a 12-byte vector, a 40-byte file splits into bytes 0 to
            // 11 as the vector and bytes 12 to 39 as the ciphertext.
            final int initVectorLength = initVectorGenerator.getInitVectorLengthInBytes();
            final byte[] initVector = Arrays.copyOf(storedData, initVectorLength);
            final byte[] encryptedData = Arrays.copyOfRange(storedData, initVectorLength, storedData.length);
            // The key is looked up by folder name, the same way as when saving.
            return new Result<>(aesBytesDecryptorFactory
                    .create(secretKeyProvider.provide(folderName))
                    .decrypt(encryptedData, initVector), null);
        } catch (CryptoException e) {
            return failure(StorageError.CODE_DECRYPTION_FAILED, "Failed decrypting file", e);
        }
    }

    @Override
    public Result<Date> getLastModifiedDate(final String folderName, final String fileName) {
        if (isEmpty(fileName)) {
            return failure(StorageError.CODE_EMPTY_FILE_NAME_GET_LAST_MODIFIED_DATE, "Empty file name");
        }
        try {
            // The date comes from the file layer; the file is not decrypted.
            return new Result<>(fileStorage.getLastModifiedDate(folderName, fileName), null);
        } catch (FileStorageException e) {
            return failure(StorageError.CODE_GET_LAST_MODIFIED_DATE_FAILED, "Failed reading date", e);
        }
    }

    @Override
    public Result<Void> saveFileContents(final String folderName, final String fileName, final byte[] data) {
        if (isEmpty(fileName)) {
            return failure(StorageError.CODE_EMPTY_FILE_NAME_SAVE, "Empty file name");
        }
        final byte[] storedData;
        try {
            // A vector is generated on every save and stored with the data, so reading needs no
            // other record of it.
            final byte[] initVector = initVectorGenerator.generateInitVector();
            final byte[] encryptedData = aesBytesEncryptorFactory
                    .create(secretKeyProvider.provide(folderName))
                    .encrypt(data, initVector);
            // Vector first, then ciphertext; getFileContents relies on this order.
            storedData = BitUtils.concat(initVector, encryptedData);
        } catch (CryptoException e) {
            // An encryption failure returns before anything is written, so an existing file keeps
            // its earlier contents.
            return failure(StorageError.CODE_ENCRYPTION_FAILED, "Failed encrypting file", e);
        }
        try {
            // The file layer's write is the only disk change a save makes.
            fileStorage.saveFileContents(folderName, fileName, storedData);
            return new Result<>(null, null);
        } catch (FileStorageException e) {
            return failure(StorageError.CODE_SAVE_DATA_FAILED, "Failed saving file", e);
        }
    }
}
