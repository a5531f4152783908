package com.belsavik.talrovo.sdk.platform.storage;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Reads and writes files to the device's disk.
 */
public class SimpleFileStorage {

    @NonNull
    private final FullyAtomicFile.Factory fullyAtomicFileFactory;

    @NonNull
    private final FileStorageMigrationExecutor fileStorageMigrationExecutor;

    /**
     * @param fullyAtomicFileFactory Provides new FullyAtomicFile objects.
     * @param fileStorageMigrationExecutor Safely runs all the file storage migrations.
     */
    public SimpleFileStorage(
            @NonNull final FullyAtomicFile.Factory fullyAtomicFileFactory,
            @NonNull final FileStorageMigrationExecutor fileStorageMigrationExecutor
    ) {
        this.fullyAtomicFileFactory = fullyAtomicFileFactory;
        this.fileStorageMigrationExecutor = fileStorageMigrationExecutor;
    }

    /**
     * @param path The path to the new file that will be created
     * @return A new FullyAtomicFile object.
     */
    @NonNull
    private FullyAtomicFile getAtomicFile(@NonNull final String path) {
        return fullyAtomicFileFactory.create(new File(path));
    }

    /**
     * @param folderPath The path to the folder
     * @param fileName The name of the new file (without the full file path)
     * @return A new File object.
     */
    @NonNull
    private File getFile(@NonNull final String folderPath,
            @NonNull final String fileName) {
        return new File(folderPath, fileName);
    }

    /**
     * @param path The path to the file being queried.
     * @return true if the file exists.
     */
    public boolean containsFile(@NonNull final String path)
            throws FileStorageException {
        fileStorageMigrationExecutor.waitForMigrationToFinish();

        return new File(path).exists();
    }

    /**
     * @param path The path to the file.
     */
    public void deleteFile(@NonNull final String path)
            throws FileStorageException {
        fileStorageMigrationExecutor.waitForMigrationToFinish();

        final FullyAtomicFile file = getAtomicFile(path);

        try {
            if (!file.delete()) {
                throw new FileStorageException("Couldn't delete file " + path + ".");
            }
        } catch (final IOException | SecurityException underlyingException) {
            throw new FileStorageException("Failed deleting file", underlyingException);
        }
    }

    /**
     * Deletes all files within a folder. Only works if the folder only contains files, it cannot delete any
     * subfolders.
     *
     * @param folderPath The path to the folder.
     */
    public void deleteFiles(@NonNull final String folderPath)
            throws FileStorageException {
        fileStorageMigrationExecutor.waitForMigrationToFinish();

        final List<String> files = listFiles(folderPath);

        for (final String fileName : files) {
            deleteFile(getFile(folderPath, fileName).getAbsolutePath());
        }
    }

    /**
     * @param path The path to the file being read.
     * @return The file's contents.
     */
    public byte[] getFileContents(@NonNull final String path)
            throws FileStorageException {
        fileStorageMigrationExecutor.waitForMigrationToFinish();

        final FullyAtomicFile file = getAtomicFile(path);

        try {
            return file.readFully();
        } catch (final IOException | SecurityException underlyingException) {
            throw new FileStorageException("Failed reading file", underlyingException);
        }
    }

    /**
     * @return The date that the file was last modified, according to the device's system clock.
     */
    @NonNull
    public Date getLastModifiedDate(@NonNull final String path)
            throws FileStorageException {
        fileStorageMigrationExecutor.waitForMigrationToFinish();

        final File file = new File(path);

        try {
            if (!file.exists()) {
                throw new FileStorageException("File does not exist");
            }

            return new Date(file.lastModified());
        } catch (final SecurityException underlyingException) {
            throw new FileStorageException("Failed to get file data", underlyingException);
        }
    }

    /**
     * @param directoryPath The path to the directory that should be read.
     * @return Names of the files in the directory.
     */
    @NonNull
    public List<String> listFiles(@NonNull final String directoryPath)
            throws FileStorageException {
        fileStorageMigrationExecutor.waitForMigrationToFinish();

        final File directory = new File(directoryPath);
        final FullyAtomicFile file = fullyAtomicFileFactory.create(directory);

        if (!file.exists()) {
            return new LinkedList<>();
        }

        try {
            return file.listFiles();
        } catch (final IOException | SecurityException underlyingException) {
            throw new FileStorageException("Failed listing files in directory", underlyingException);
        }
    }

    /**
     * Attempts to save the file atomically.
     *
     * @param path The path to the file being written.
     * @param contents The contents of the file as a byte array.
     */
    public void saveFileContents(@NonNull final String path, @NonNull final byte[] contents)
            throws FileStorageException {
        fileStorageMigrationExecutor.waitForMigrationToFinish();

        final FullyAtomicFile file = getAtomicFile(path);

        try {
            file.writeFully(contents);
        } catch (final IOException | SecurityException underlyingException) {
            throw new FileStorageException("Failed writing to file", underlyingException);
        }
    }

}
