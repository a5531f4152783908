package com.belsavik.talrovo.sdk.crypto;

import java.security.SecureRandom;

/**
 * Makes the random init vectors of AES-GCM encryption, one for every encryption.
 */
public class InitVectorGenerator {

    /**
     * 12 bytes, the init vector length GCM is designed for.
     */
    private static final int INIT_VECTOR_LENGTH_IN_BYTES = 12;

    private final SecureRandom secureRandom = new SecureRandom();

    public byte[] generateInitVector() {
        final byte[] initVector = new byte[INIT_VECTOR_LENGTH_IN_BYTES];
        secureRandom.nextBytes(initVector);
        return initVector;
    }

    public int getInitVectorLengthInBytes() {
        return INIT_VECTOR_LENGTH_IN_BYTES;
    }
}
