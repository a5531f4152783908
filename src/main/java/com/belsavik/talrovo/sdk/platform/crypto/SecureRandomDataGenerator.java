/*
 * Fills a new array of the requested length from one SecureRandom that every call on this instance
 * shares.
 */
package com.belsavik.talrovo.sdk.platform.crypto;

import java.security.SecureRandom;

/**
 * Random bytes from the platform's SecureRandom.
 */
public class SecureRandomDataGenerator implements PlatformSecureRandomDataGenerator {

    private final SecureRandom secureRandom = new SecureRandom();

    @Override
    public byte[] generateSecureRandomBytes(final int numberOfBytes) {
        // A length of zero returns an empty array.
        final byte[] bytes = new byte[numberOfBytes];
        secureRandom.nextBytes(bytes);
        return bytes;
    }
}
