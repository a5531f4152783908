package com.belsavik.talrovo.sdk.platform.storage;

/**
 * Reads unencrypted files from the user's device.
 */
public interface PlatformPlainFileStorage {

    /**
     * @param fileName The name of the file to check for existence of.
     * @return a Result, either the value of a boolean indicating the existence the file, or a failure detailing
     *      why the existence of the file cannot be determined.
     */
    Result<Boolean> containsFile(final String fileName);

    /**
     * Returns the contents of the file as a byte array.
     *
     * @param fileName The name of the file that should be loaded.
     * @return a Result, either a success with the byte array representing the file contents, or a failure
     *      detailing why it can't be loaded.
     */
    Result<byte[]> getFileContents(final String fileName);

}
