package com.belsavik.talrovo.sdk.platform.storage;

import java.util.Date;

/**
 * Reads and writes encrypted files to the user's device.
 */
public interface PlatformEncryptedFileStorage {

    /**
     * @param folderName The name of the folder where the file is expected to be located.
     * @param fileName The name of the file to check for existence of.
     * @return a Result, either the value of a boolean indicating the existence the file, or a failure detailing
     *      why the existence of the file cannot be determined.
     */
    Result<Boolean> containsFile(final String folderName, final String fileName);

    /**
     * Deletes the file.
     *
     * @param folderName The name of the folder where the file is located.
     * @param fileName The name of the file that should be deleted.
     * @return a Result, either a success with no value, or a failure detailing why it can't be deleted.
     */
    Result<Void> deleteFile(final String folderName, final String fileName);

    /**
     * Deletes all files from a specific folder.
     *
     * @param folderName The name of the folder to delete all the files from.
     * @return a Result, either a success with no value, or a failure detailing why it can't be deleted.
     */
    Result<Void> deleteFiles(final String folderName);

    /**
     * Returns the contents of the file as bytes.
     *
     * @param folderName The name of the folder where the file is located.
     * @param fileName The the name of the file that should be loaded.
     * @return a Result, either a success with the byte array representing the file contents, or a failure
     *      detailing why it can't be loaded.
     */
    Result<byte[]> getFileContents(final String folderName, final String fileName);

    /**
     * @param folderName The name of the folder where the file is located.
     * @param fileName The name of the file being queried.
     * @return a Result, either a success with the last date that the file was modified, or a failure
     *      detailing why it can't be loaded.
     */
    Result<Date> getLastModifiedDate(final String folderName, final String fileName);

    /**
     * Saves the file.
     *
     * @param folderName The name of the folder to save the file in.
     * @param fileName The the name of the file that should be saved.
     * @param data The file contents as bytes.
     * @return a Result, either a success with no value, or a failure detailing why it can't be saved.
     */
    Result<Void> saveFileContents(final String folderName, final String fileName, final byte[] data);

}
