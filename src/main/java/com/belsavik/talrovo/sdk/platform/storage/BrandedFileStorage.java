package com.belsavik.talrovo.sdk.platform.storage;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.jobs.config.PrependBrandFunction;

import java.util.Date;

/**
 * Reads and writes files in folders whose names are prefixed with the brand.
 */
public class BrandedFileStorage {

    @NonNull
    private final ObfuscatedFileStorage fileStorage;

    @NonNull
    private final PrependBrandFunction prependBrandFunction;

    /**
     * @param fileStorage The object that will be used to actually read/write the files.
     * @param prependBrandFunction Used to prefix folder names with the brand.
     */
    public BrandedFileStorage(
            @NonNull final ObfuscatedFileStorage fileStorage,
            @NonNull final PrependBrandFunction prependBrandFunction
    ) {
        this.fileStorage = fileStorage;
        this.prependBrandFunction = prependBrandFunction;
    }

    /**
     * @param folderName The top-level folder where the file is located.
     * @return The folder name prefixed with the brand.
     */
    private String getBrandedFolder(final String folderName) {
        return prependBrandFunction.apply(folderName);
    }

    /**
     * @param folderName The name of the top-level folder where the file is expected to be located.
     * @param fileName The name of the file.
     * @return true if the file exists.
     */
    public boolean containsFile(@NonNull final String folderName, @NonNull final String fileName)
            throws FileStorageException {
        return fileStorage.containsFile(getBrandedFolder(folderName), fileName);
    }

    /**
     * @param folderName The top-level folder in the Talrovo folder where the file is located.
     * @param fileName The name of the file.
     */
    public void deleteFile(@NonNull final String folderName, @NonNull final String fileName)
            throws FileStorageException {
        fileStorage.deleteFile(getBrandedFolder(folderName), fileName);
    }

    /**
     * Deletes all files within a folder. Only works if the folder only contains files, it cannot delete any
     * subfolders.
     *
     * @param folderName The name of the folder to delete all the files from.
     */
    public void deleteFiles(@NonNull final String folderName)
            throws FileStorageException {
        fileStorage.deleteFiles(getBrandedFolder(folderName));
    }

    /**
     * @param folderName The top-level folder in the Talrovo folder where the file is located.
     * @param fileName The name of the file.
     * @return The file's contents.
     */
    public byte[] getFileContents(@NonNull final String folderName, @NonNull final String fileName)
            throws FileStorageException {
        return fileStorage.getFileContents(getBrandedFolder(folderName), fileName);
    }

    /**
     * @return The date that the file was last modified, according to the device's system clock.
     */
    @NonNull
    public Date getLastModifiedDate(@NonNull final String folderName, @NonNull final String fileName)
            throws FileStorageException {
        return fileStorage.getLastModifiedDate(getBrandedFolder(folderName), fileName);
    }

    /**
     * Attempts to save the file atomically.
     *
     * @param folderName The top-level folder in the Talrovo folder where the file is to be saved to.
     * @param fileName The name of the file to write.
     * @param contents The contents of the file as a byte array.
     */
    public void saveFileContents(@NonNull final String folderName, @NonNull final String fileName,
            @NonNull final byte[] contents) throws FileStorageException {
        fileStorage.saveFileContents(getBrandedFolder(folderName), fileName, contents);
    }

}
