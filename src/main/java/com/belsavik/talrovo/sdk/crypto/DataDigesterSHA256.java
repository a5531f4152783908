/*
 * Computes SHA-256 hashes of byte arrays, using one MessageDigest per instance created through the
 * nested Factory.
 */
package com.belsavik.talrovo.sdk.crypto;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class DataDigesterSHA256 {

    @NonNull
    public byte[] hash(
            @NonNull final byte[] data
    ) {
        // MessageDigest is not thread-safe, so calls on one instance are serialized. digest() also
        // resets the digest afterwards, so each call hashes only its own input.
        synchronized (messageDigest) {
            return messageDigest.digest(data);
        }
    }

    /**
     * A {@link DataDigesterSHA256} factory.
     */
    public static class Factory {
        public DataDigesterSHA256 create() throws CryptoException {
            return new DataDigesterSHA256();
        }
    }

    /**
     * Throws CryptoException, wrapping the cause, if the platform has no SHA-256 implementation.
     */
    private DataDigesterSHA256() throws CryptoException {
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException("Failed creating SHA-256 instance", e);
        }
    }

    @NonNull
    private final MessageDigest messageDigest;
}
