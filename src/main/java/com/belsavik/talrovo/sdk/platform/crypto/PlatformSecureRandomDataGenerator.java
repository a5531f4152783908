package com.belsavik.talrovo.sdk.platform.crypto;

/**
 * Cryptographically strong random bytes, for keys, IVs and generated passwords.
 */
public interface PlatformSecureRandomDataGenerator {

    byte[] generateSecureRandomBytes(int numberOfBytes);
}
