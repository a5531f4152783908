package com.belsavik.talrovo.sdk.platform.storage;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.crypto.CryptoException;
import com.belsavik.talrovo.sdk.crypto.StringObfuscator;

import java.io.File;
import java.util.Date;

/**
 * File storage that obfuscates folder and file names, so that the names on disk don't reveal
 * what the files contain.
 */
public class ObfuscatedFileStorage {

    @NonNull
    private final SimpleFileStorage fileStorage;

    @NonNull
    private final StringObfuscator stringObfuscator;

    @NonNull
    private final String pathToTalrovoDirectory;

    public ObfuscatedFileStorage(
            @NonNull final SimpleFileStorage fileStorage,
            @NonNull final StringObfuscator stringObfuscator,
            @NonNull final String pathToTalrovoDirectory
    ) {
        this.fileStorage = fileStorage;
        this.stringObfuscator = stringObfuscator;
        this.pathToTalrovoDirectory = pathToTalrovoDirectory;
    }

    /**
     * @param filename A filename, which will become obfuscated.
     * @return A filename after it has been safely obfuscated.
     */
    private String getObfuscatedFilename(final String filename) throws FileStorageException {
        try {
            return stringObfuscator.obfuscate(filename);
        } catch (final CryptoException cryptoException) {
            throw new FileStorageException("Obfuscation failed for file " + filename, cryptoException);
        }
    }

    /**
     * @param folderName A folder name, which will become obfuscated.
     * @return A folder name after it has been safely obfuscated.
     */
    private String getObfuscatedFolderName(final String folderName) throws FileStorageException {
        try {
            return stringObfuscator.obfuscate(folderName);
        } catch (final CryptoException cryptoException) {
            throw new FileStorageException("Obfuscation failed for folder " + folderName, cryptoException);
        }
    }

    /**
     * @param folderName The name of the top-level folder where the file is expected to be located.
     * @param fileName The name of the file.
     * @return The path to a file.
     */
    @NonNull
    private String getPathToFile(final String folderName, final String fileName) throws FileStorageException {
        final String obfuscatedFolderName = getObfuscatedFolderName(folderName);
        final File folder = new File(pathToTalrovoDirectory, obfuscatedFolderName);

        final String obfuscatedFilename = getObfuscatedFilename(fileName);
        final File file = new File(folder, obfuscatedFilename);

        return file.getPath();
    }

    /**
     * @param folderName The name of the top-level folder that we want the path of.
     * @return The path to a folder
     */
    @NonNull
    private String getPathToFolder(final String folderName) throws FileStorageException {
        final String obfuscatedFolderName = getObfuscatedFolderName(folderName);
        final File folder = new File(pathToTalrovoDirectory, obfuscatedFolderName);

        return folder.getPath();
    }

    /**
     * @param folderName The name of the top-level folder where the file is expected to be located.
     * @param fileName The name of the file.
     * @return true if the file exists.
     */
    public boolean containsFile(@NonNull final String folderName,
            @NonNull final String fileName) throws FileStorageException {
        final String pathToFile = getPathToFile(folderName, fileName);

        return fileStorage.containsFile(pathToFile);
    }

    /**
     * @param folderName The name of the top-level folder where the file is located.
     * @param fileName The name of the file.
     */
    public void deleteFile(@NonNull final String folderName,
            @NonNull final String fileName) throws FileStorageException {
        final String pathToFile = getPathToFile(folderName, fileName);

        fileStorage.deleteFile(pathToFile);
    }

    /**
     * Deletes all files within a folder. Only works if the folder only contains files, it cannot delete any
     * subfolders.
     *
     * @param folderName The name of the folder to delete all the files from.
     */
    public void deleteFiles(@NonNull final String folderName)
            throws FileStorageException {
        final String pathToFolder = getPathToFolder(folderName);

        fileStorage.deleteFiles(pathToFolder);
    }

    /**
     * @param folderName The top-level folder in the Talrovo folder where the file is located.
     * @param fileName The name of the file.
     * @return The file's contents.
     */
    public byte[] getFileContents(@NonNull final String folderName,
            @NonNull final String fileName) throws FileStorageException {
        final String pathToFile = getPathToFile(folderName, fileName);

        return fileStorage.getFileContents(pathToFile);
    }

    /**
     * @return The date that the file was last modified, according to the device's system clock.
     */
    @NonNull
    public Date getLastModifiedDate(@NonNull final String folderName,
            @NonNull final String fileName) throws FileStorageException {
        final String pathToFile = getPathToFile(folderName, fileName);

        return fileStorage.getLastModifiedDate(pathToFile);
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
        final String pathToFile = getPathToFile(folderName, fileName);

        fileStorage.saveFileContents(pathToFile, contents);
    }

}
