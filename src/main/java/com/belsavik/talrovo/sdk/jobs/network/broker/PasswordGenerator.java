/*
 * Produces device passwords by asking the injected platform secure random generator for a fixed
 * number of bytes and Base64 encoding them, so the password is printable text. The two
 * collaborators are set once in the constructor, and each call to generatePassword draws fresh
 * random bytes.
 */
package com.belsavik.talrovo.sdk.jobs.network.broker;

import com.belsavik.talrovo.sdk.helpers.Base64;
import com.belsavik.talrovo.sdk.platform.crypto.PlatformSecureRandomDataGenerator;

/**
 * Generates a password for devices from {@link #NUMBER_OF_RANDOM_BYTES_FOR_A_SECURE_PASSWORD}
 * secure random bytes, Base64 encoded.
 */
public class PasswordGenerator {

    private static final int NUMBER_OF_RANDOM_BYTES_FOR_A_SECURE_PASSWORD = 30;

    private final Base64.Encoder base64Encoder;
    private final PlatformSecureRandomDataGenerator secureRandomDataGenerator;

    public PasswordGenerator(Base64.Encoder base64Encoder,
                             PlatformSecureRandomDataGenerator secureRandomDataGenerator) {
        this.base64Encoder = base64Encoder;
        this.secureRandomDataGenerator = secureRandomDataGenerator;
    }

    /**
     * @return generates Broker compatible password.
     */
    public String generatePassword() {
        // Thirty bytes is a multiple of three, so Base64 output needs no padding and comes out at
        // 40 characters.
        final byte[] randomBytes = secureRandomDataGenerator.generateSecureRandomBytes(NUMBER_OF_RANDOM_BYTES_FOR_A_SECURE_PASSWORD);
        return base64Encoder.encodeToString(randomBytes);
    }
}
