/*
 * Encrypts a byte array with AES-GCM under the key it was made with, building a new Cipher for
 * each call. It returns the ciphertext with the 128-bit tag appended by doFinal, so 100 bytes in
 * gives 116 out. The constants are package-visible so AESBytesDecryptor uses the same settings.
 * The constructor is package-private, so outside code goes through the Factory.
 */
package com.belsavik.talrovo.sdk.crypto;

import androidx.annotation.NonNull;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Encrypts bytes with one AES key in GCM mode; the caller gives a fresh init vector each time.
 */
public class AESBytesEncryptor {

    static final String TRANSFORMATION = "AES/GCM/NoPadding";
    static final int TAG_LENGTH_IN_BITS = 128;

    @NonNull
    private final SecretKey secretKey;

    AESBytesEncryptor(@NonNull final SecretKey secretKey) {
        this.secretKey = secretKey;
    }

    @NonNull
    public byte[] encrypt(@NonNull final byte[] data, @NonNull final byte[] initVector)
            throws CryptoException {
        try {
            final Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey,
                    new GCMParameterSpec(TAG_LENGTH_IN_BITS, initVector));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new CryptoException("Failed encrypting data", e);
        }
    }

    public static class Factory {

        @NonNull
        public AESBytesEncryptor create(@NonNull final SecretKey secretKey) {
            return new AESBytesEncryptor(secretKey);
        }
    }
}
