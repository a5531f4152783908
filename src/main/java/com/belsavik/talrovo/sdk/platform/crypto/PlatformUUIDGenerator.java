package com.belsavik.talrovo.sdk.platform.crypto;

import com.belsavik.talrovo.sdk.platform.storage.Result;

/**
 * Generator for UUIDs.
 */
public interface PlatformUUIDGenerator {

    /**
     * Create a name-based (version 5) UUID with the specified name and namespace UUID.
     * @param namespaceUUID namespace UUID
     * @param nameString name within the namespace
     * @return result holding the type-5 UUID string
     */
    Result<String> createType5UUID(String namespaceUUID, String nameString);

    /**
     * Generates a random UUID.
     * @return The UUID string
     */
    String randomUUID();
}
