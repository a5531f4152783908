/*
 * Takes the ciphertext with its 16-byte GCM tag on the end, plus the init vector it was made with,
 * and returns the plain bytes, 16 bytes shorter than the input. A key, init vector or tag mismatch
 * surfaces from doFinal as a GeneralSecurityException and is rethrown as CryptoException.
 */
package com.belsavik.talrovo.sdk.crypto;

import androidx.annotation.NonNull;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Decrypts what {@link AESBytesEncryptor} encrypted with the same key and init vector; data that
 * was changed fails GCM's check.
 */
public class AESBytesDecryptor {

    @NonNull
    private final SecretKey secretKey;

    AESBytesDecryptor(@NonNull final SecretKey secretKey) {
        this.secretKey = secretKey;
    }

    @NonNull
    public byte[] decrypt(@NonNull final byte[] encryptedData, @NonNull final byte[] initVector)
            throws CryptoException {
        try {
            // The transformation and tag length are read from AESBytesEncryptor so both sides use
            // the same settings. A new Cipher on each call keeps concurrent calls from sharing
            // cipher state.
            final Cipher cipher = Cipher.getInstance(AESBytesEncryptor.TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, secretKey,
                    new GCMParameterSpec(AESBytesEncryptor.TAG_LENGTH_IN_BITS, initVector));
            return cipher.doFinal(encryptedData);
        } catch (GeneralSecurityException e) {
            throw new CryptoException("Failed decrypting data", e);
        }
    }

    public static class Factory {

        @NonNull
        public AESBytesDecryptor create(@NonNull final SecretKey secretKey) {
            return new AESBytesDecryptor(secretKey);
        }
    }
}
