package com.belsavik.talrovo.sdk.platform.storage;

import java.util.List;

/**
 * Interface declaring the methods that the platform code needs to implement in order to load and
 * save app errors.
 */
public interface PlatformErrorLogStorage {

    /**
     * Loads all the logged errors that have been cached.
     *
     * @return A List of the cached errors.
     */
    List<String> readLogs();

    /**
     * Saves the logged errors to the cache.
     *
     * @param logs A List of errors to store in the cache.
     */
    void saveLogs(final List<String> logs);

}
