package com.belsavik.talrovo.sdk.platform.storage;

/**
 * Unpacks zip archives, such as the brand's ticket faces.
 */
public interface PlatformZipUtils {

    /**
     * Extracts every entry of the archive under the destination directory.
     */
    Result<Void> unzip(final byte[] zipFileContents, final String destinationDirectoryPath);
}
