/*
 * Factory holds the server key and random generator and makes managers from them. rsaAndAesEncrypt
 * writes a new key and IV into the caller's credentials, and aesDecrypt reads that key back, so
 * the same credentials object must go through encrypt first and then decrypt for that exchange. A
 * second encrypt with the same credentials replaces the key, so a reply to the earlier request
 * then fails to decrypt.
 */
package com.belsavik.talrovo.sdk.helpers;

import com.belsavik.talrovo.sdk.platform.crypto.PlatformSecureRandomDataGenerator;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import crypto.CachedAwsCredentials;

/**
 * Encrypts a request for the SDK's servers and decrypts their reply. A request gets a new AES key
 * and IV; the key and IV go first, encrypted with the server's RSA public key (OAEP, SHA-256) and
 * preceded by their length in two bytes, then the body encrypted with AES-GCM. The reply is a new
 * IV followed by the body encrypted with AES-GCM under the request's key.
 */
public class SDKEncryptionManager {

    /**
     * 32 bytes gives AES-256.
     */
    private static final int KEY_LENGTH_BYTES = 32;
    /**
     * 12 bytes is the IV size GCM uses directly, without extra hashing.
     */
    private static final int IV_LENGTH_BYTES = 12;
    /**
     * GCM appends a 16-byte tag to each ciphertext; decryption checks it and throws
     * AEADBadTagException when the data or the key does not match.
     */
    private static final int TAG_LENGTH_BITS = 128;

    /**
     * The server's RSA public key in X.509 encoding, parsed anew on every request.
     */
    private final byte[] publicKey;
    private final PlatformSecureRandomDataGenerator secureRandomDataGenerator;

    private SDKEncryptionManager(final byte[] publicKey,
                                 final PlatformSecureRandomDataGenerator secureRandomDataGenerator) {
        this.publicKey = publicKey;
        this.secureRandomDataGenerator = secureRandomDataGenerator;
    }

    public byte[] rsaAndAesEncrypt(final byte[] body, final CachedAwsCredentials credentials) {
        credentials.key = secureRandomDataGenerator.generateSecureRandomBytes(KEY_LENGTH_BYTES);
        credentials.initVector = secureRandomDataGenerator.generateSecureRandomBytes(IV_LENGTH_BYTES);
        try {
            final PublicKey rsaKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKey));
            final Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, rsaKey);
            // The 44-byte key-and-IV block fits in one RSA-OAEP operation; with a 2048-bit key the
            // resulting keyBlock is 256 bytes.
            final byte[] keyBlock = rsa.doFinal(ByteBuffer.allocate(KEY_LENGTH_BYTES + IV_LENGTH_BYTES)
                    .put(credentials.key).put(credentials.initVector).array());
            final byte[] encryptedBody = aes(Cipher.ENCRYPT_MODE, credentials.key, credentials.initVector, body);
            // Example: a 2048-bit key and a 100-byte body give 2 + 256 + 116 = 374 bytes, since
            // the GCM output is the body plus its 16-byte tag; the two-byte length is big-endian,
            // which is ByteBuffer's default.
            return ByteBuffer.allocate(2 + keyBlock.length + encryptedBody.length)
                    .putShort((short) keyBlock.length).put(keyBlock).put(encryptedBody).array();
        } catch (GeneralSecurityException exception) {
            // Wraps the checked failure in an unchecked one, so callers of encrypt need not
            // declare it.
            throw new IllegalStateException("Failed encrypting the request", exception);
        }
    }

    public byte[] aesDecrypt(final byte[] response, final CachedAwsCredentials credentials)
            throws GeneralSecurityException {
        // A reply shorter than 12 bytes makes the next copy throw ArrayIndexOutOfBoundsException;
        // one under 28 bytes cannot hold both an IV and a tag, and fails decryption.
        final byte[] initVector = Arrays.copyOfRange(response, 0, IV_LENGTH_BYTES);
        final byte[] encryptedBody = Arrays.copyOfRange(response, IV_LENGTH_BYTES, response.length);
        return aes(Cipher.DECRYPT_MODE, credentials.key, initVector, encryptedBody);
    }

    private static byte[] aes(final int mode, final byte[] key, final byte[] initVector, final byte[] data)
            throws GeneralSecurityException {
        // A new Cipher on each call, because a Cipher keeps state between init and doFinal.
        final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_LENGTH_BITS, initVector));
        return cipher.doFinal(data);
    }

    public static class Factory {

        private final byte[] publicKey;
        private final PlatformSecureRandomDataGenerator secureRandomDataGenerator;

        public Factory(final byte[] publicKey, final PlatformSecureRandomDataGenerator secureRandomDataGenerator) {
            this.publicKey = publicKey;
            this.secureRandomDataGenerator = secureRandomDataGenerator;
        }

        public SDKEncryptionManager create() {
            return new SDKEncryptionManager(publicKey, secureRandomDataGenerator);
        }
    }
}
