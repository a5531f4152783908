/*
 * Wraps one JCA KeyGenerator that the Factory sets up for AES at 256 bits; each generateSecretKey
 * call returns a new random key from it. KeyStorageAES builds a generator through the Factory
 * whenever a requested alias has no key yet.
 */
package com.belsavik.talrovo.sdk.crypto;

import androidx.annotation.NonNull;

import java.security.NoSuchAlgorithmException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Generates 256-bit AES keys.
 */
public class AESKeyGenerator {

    private static final int KEY_SIZE_IN_BITS = 256;

    @NonNull
    private final KeyGenerator keyGenerator;

    AESKeyGenerator(@NonNull final KeyGenerator keyGenerator) {
        this.keyGenerator = keyGenerator;
    }

    @NonNull
    public SecretKey generateSecretKey() {
        return keyGenerator.generateKey();
    }

    public static class Factory {

        @NonNull
        public AESKeyGenerator createSecretKeyGenerator() throws CryptoException {
            try {
                final KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
                keyGenerator.init(KEY_SIZE_IN_BITS);
                return new AESKeyGenerator(keyGenerator);
            } catch (NoSuchAlgorithmException e) {
                throw new CryptoException("Failed creating AES key generator", e);
            }
        }
    }
}
