package com.belsavik.talrovo.sdk.platform.storage;

/**
 * Saves/loads credentials (a key-value pair) to the user's device and deletes credentials.
 */
public interface PlatformCredentialStorage {

    /**
     * Deletes the credentials for a key.
     *
     * @param key The key that relates to the data that should be deleted.
     * @return a Result, either a success with no value, or a failure detailing why it can't be deleted.
     */
    Result<Void> deleteKey(final String key);

    /**
     * @param key The key that relates to the data that should be loaded.
     * @return a Result, either a success with the data, or a failure detailing why it can't be loaded.
     */
    Result<String> getValueForKey(final String key);

    /**
     * Saves the value for a key.
     *
     * @param key The key that the value will relate to.
     * @param value The data that will be stored.
     * @return a Result, either a success with no value, or a failure detailing why it can't be saved.
     */
    Result<Void> saveValueForKey(final String key, final String value);

}
