/*
 * Keeps a card number and a security code for each of two cards in memory, each encrypted before
 * it is held and decrypted when read. Saving generates an init vector, encrypts the UTF-8 value
 * with the key that keyStorageAES gives for the caller's key, and holds the vector followed by the
 * ciphertext. Reading splits at the generator's vector length and decrypts with the key looked up
 * for the key passed then. All public methods are synchronized on the instance, so saves, reads
 * and removals of the slots run one at a time. Crypto failures come back as StorageError results
 * rather than being thrown.
 */
package com.belsavik.talrovo.sdk.platform.storage;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.crypto.AESBytesDecryptor;
import com.belsavik.talrovo.sdk.crypto.AESBytesEncryptor;
import com.belsavik.talrovo.sdk.crypto.CryptoException;
import com.belsavik.talrovo.sdk.crypto.InitVectorGenerator;
import com.belsavik.talrovo.sdk.crypto.KeyStorageAES;
import com.belsavik.talrovo.sdk.error.storage.StorageError;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import bits.BitUtils;

/**
 * The Android {@link PlatformEncryptedMemoryStorage}: the card numbers and security codes of up to
 * two cards, held in memory only, each encrypted with the key-store key named by the caller's key.
 */
public class AndroidEncryptedMemoryStorage implements PlatformEncryptedMemoryStorage {

    @NonNull private final KeyStorageAES keyStorageAES;
    @NonNull private final AESBytesEncryptor.Factory aesBytesEncryptorFactory;
    @NonNull private final AESBytesDecryptor.Factory aesBytesDecryptorFactory;
    @NonNull private final ExceptionToErrorConverter exceptionToErrorConverter;
    @NonNull private final InitVectorGenerator initVectorGenerator;

    /**
     * Each slot holds the vector and ciphertext, or null when nothing was saved or it was removed.
     */
    private byte[] paymentCardNumberForCard1;
    private byte[] paymentCardNumberForCard2;
    private byte[] securityCodeForCard1;
    private byte[] securityCodeForCard2;

    public AndroidEncryptedMemoryStorage(
            @NonNull final KeyStorageAES keyStorageAES,
            @NonNull final AESBytesEncryptor.Factory aesBytesEncryptorFactory,
            @NonNull final AESBytesDecryptor.Factory aesBytesDecryptorFactory,
            @NonNull final ExceptionToErrorConverter exceptionToErrorConverter,
            @NonNull final InitVectorGenerator initVectorGenerator) {
        this.keyStorageAES = keyStorageAES;
        this.aesBytesEncryptorFactory = aesBytesEncryptorFactory;
        this.aesBytesDecryptorFactory = aesBytesDecryptorFactory;
        this.exceptionToErrorConverter = exceptionToErrorConverter;
        this.initVectorGenerator = initVectorGenerator;
    }

    /**
     * The vector goes in front of the ciphertext so that decrypt can take it back out of the same
     * array.
     */
    private byte[] encrypt(final String key, final String value) throws CryptoException {
        final byte[] initVector = initVectorGenerator.generateInitVector();
        return BitUtils.concat(initVector, aesBytesEncryptorFactory.create(keyStorageAES.getKey(key))
                .encrypt(value.getBytes(StandardCharsets.UTF_8), initVector));
    }

    /**
     * Nothing stored gives a null success.
     */
    private Result<String> decrypt(final String key, final byte[] stored, final Integer failureCode) {
        // An empty slot gives a null success, the same answer the file storages give for a missing
        // file.
        if (stored == null) {
            return new Result<>(null, null);
        }
        try {
            // Example: with a 12-byte vector, a 30-byte slot gives bytes 12 to 29 as the
            // ciphertext and bytes 0 to 11 as the vector, passed to decrypt in that order.
            final int initVectorLength = initVectorGenerator.getInitVectorLengthInBytes();
            final byte[] value = aesBytesDecryptorFactory.create(keyStorageAES.getKey(key)).decrypt(
                    Arrays.copyOfRange(stored, initVectorLength, stored.length),
                    Arrays.copyOf(stored, initVectorLength));
            // The decrypted bytes are read back as UTF-8, matching encrypt.
            return new Result<>(new String(value, StandardCharsets.UTF_8), null);
        } catch (CryptoException e) {
            // The caller picks the code, so card number failures and security code failures can be
            // told apart; both cards share each code.
            return new Result<>(null, new StorageError(failureCode,
                    exceptionToErrorConverter.convertExceptionToError(e)));
        }
    }

    /**
     * Used by the save methods. A failed save leaves the slot as it was, because the assignment
     * happens only after encrypt returns.
     */
    private Result<Void> failure(final Integer code, final CryptoException e) {
        return new Result<>(null, new StorageError(code, exceptionToErrorConverter.convertExceptionToError(e)));
    }

    @Override
    public synchronized Result<String> getPaymentCardNumberForCard1(final String key) {
        return decrypt(key, paymentCardNumberForCard1, StorageError.CODE_PAYMENT_CARD_NUMBER_DECRYPTION_FAILED);
    }

    @Override
    public synchronized Result<String> getPaymentCardNumberForCard2(final String key) {
        return decrypt(key, paymentCardNumberForCard2, StorageError.CODE_PAYMENT_CARD_NUMBER_DECRYPTION_FAILED);
    }

    @Override
    public synchronized Result<String> getSecurityCodeForCard1(final String key) {
        return decrypt(key, securityCodeForCard1, StorageError.CODE_SECURITY_CODE_DECRYPTION_FAILED);
    }

    @Override
    public synchronized Result<String> getSecurityCodeForCard2(final String key) {
        return decrypt(key, securityCodeForCard2, StorageError.CODE_SECURITY_CODE_DECRYPTION_FAILED);
    }

    @Override
    public synchronized void removePaymentCardNumberForCard1() {
        // Only drops the reference; the next read of this slot gives a null success.
        paymentCardNumberForCard1 = null;
    }

    @Override
    public synchronized void removePaymentCardNumberForCard2() {
        paymentCardNumberForCard2 = null;
    }

    @Override
    public synchronized void removeSecurityCodeForCard1() {
        securityCodeForCard1 = null;
    }

    @Override
    public synchronized void removeSecurityCodeForCard2() {
        securityCodeForCard2 = null;
    }

    @Override
    public synchronized Result<Void> savePaymentCardNumberForCard1(final String key, final String value) {
        try {
            // Assigned only when encryption succeeds.
            paymentCardNumberForCard1 = encrypt(key, value);
            return new Result<>(null, null);
        } catch (CryptoException e) {
            // Both cards report a card number encryption failure under the same code.
            return failure(StorageError.CODE_ENCRYPTION_PAN_FAILED, e);
        }
    }

    @Override
    public synchronized Result<Void> savePaymentCardNumberForCard2(final String key, final String value) {
        try {
            paymentCardNumberForCard2 = encrypt(key, value);
            return new Result<>(null, null);
        } catch (CryptoException e) {
            return failure(StorageError.CODE_ENCRYPTION_PAN_FAILED, e);
        }
    }

    @Override
    public synchronized Result<Void> saveSecurityCodeForCard1(final String key, final String value) {
        try {
            securityCodeForCard1 = encrypt(key, value);
            return new Result<>(null, null);
        } catch (CryptoException e) {
            return failure(StorageError.CODE_ENCRYPTION_CVV_FAILED, e);
        }
    }

    @Override
    public synchronized Result<Void> saveSecurityCodeForCard2(final String key, final String value) {
        try {
            securityCodeForCard2 = encrypt(key, value);
            return new Result<>(null, null);
        } catch (CryptoException e) {
            return failure(StorageError.CODE_ENCRYPTION_CVV_FAILED, e);
        }
    }
}
