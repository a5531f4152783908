/*
 * Supplies an AES key for each name passed to provide, and keeps each key on disk only in
 * encrypted form in the keys folder of BrandedFileStorage. On the first request for a name no file
 * is found, so a new key is generated, encrypted with the master key under a fresh init vector,
 * saved as init vector plus ciphertext, and returned. Later requests read that file, split it and
 * decrypt it. The master-key encryptor, the master-key decryptor and the key generator are built
 * lazily and then cached in fields, and they are reached only through the synchronized provide.
 */
package com.belsavik.talrovo.sdk.crypto;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.error.storage.StorageError;
import com.belsavik.talrovo.sdk.platform.storage.BrandedFileStorage;
import com.belsavik.talrovo.sdk.platform.storage.FileStorageException;
import com.belsavik.talrovo.sdk.platform.storage.Folder;

import java.util.Arrays;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import bits.BitUtils;

/**
 * Class responsible for providing a {@link SecretKey} of some {@link Folder}. This secret key is
 * crucial for encrypting information for a specific folder. SecretKeys are built using the
 * {@link MasterKeyProvider}.
 */
public class SecretKeyProvider {

    @NonNull
    private final BrandedFileStorage fileStorage;
    @NonNull
    private final MasterKeyProvider masterKeyProvider;

    @NonNull
    private final AESKeyGenerator.Factory aesKeyGeneratorFactory;
    @NonNull
    private final AESBytesDecryptor.Factory aesBytesDecryptorFactory;
    @NonNull
    private final AESBytesEncryptor.Factory aesBytesEncryptorFactory;
    @NonNull
    private final InitVectorGenerator initVectorGenerator;
    /**
     * Lazy caches that stay null until first needed; they are written only by helpers that provide
     * calls while it holds the instance lock.
     */
    private AESBytesDecryptor aesBytesDecryptorForMasterKey;
    private AESBytesEncryptor aesBytesEncryptorForMasterKey;
    private AESKeyGenerator aesSecretKeyGenerator;

    public SecretKeyProvider(
        @NonNull BrandedFileStorage fileStorage,
        @NonNull MasterKeyProvider masterKeyProvider,
        @NonNull AESKeyGenerator.Factory aesKeyGeneratorFactory,
        @NonNull AESBytesDecryptor.Factory aesBytesDecryptorFactory,
        @NonNull AESBytesEncryptor.Factory aesBytesEncryptorFactory,
        @NonNull InitVectorGenerator initVectorGenerator
    ) {
        this.fileStorage = fileStorage;
        this.masterKeyProvider = masterKeyProvider;
        this.aesKeyGeneratorFactory = aesKeyGeneratorFactory;
        this.aesBytesDecryptorFactory = aesBytesDecryptorFactory;
        this.aesBytesEncryptorFactory = aesBytesEncryptorFactory;
        this.initVectorGenerator = initVectorGenerator;
    }

    @NonNull
    private AESBytesDecryptor getAESBytesDecryptorForMasterKey() throws CryptoException {
        // If the master key or the factory fails, the field stays null, so the next call tries
        // again; the error is rethrown with the decryptor-specific storage error code.
        if (aesBytesDecryptorForMasterKey == null) {
            try {
                SecretKey secretKey = masterKeyProvider.provide();
                aesBytesDecryptorForMasterKey = aesBytesDecryptorFactory.create(secretKey);
            } catch (CryptoException e) {
                throw new CryptoException(
                    String.format("Failed getting data (%d)", StorageError.CODE_GET_DECRYPTOR_FAILED_SECRET_KEY),
                    e
                );
            }
        }
        return aesBytesDecryptorForMasterKey;
    }

    @NonNull
    private AESBytesEncryptor getAESBytesEncryptorForMasterKey() throws CryptoException {
        // Same lazy pattern as the decryptor, but tagged with the encryptor error code so the two
        // failures can be told apart.
        if (aesBytesEncryptorForMasterKey == null) {
            try {
                SecretKey secretKey = masterKeyProvider.provide();
                aesBytesEncryptorForMasterKey = aesBytesEncryptorFactory.create(secretKey);
            } catch (CryptoException e) {
                throw new CryptoException(
                    String.format("Failed getting data (%d)", StorageError.CODE_GET_ENCRYPTOR_FAILED_SECRET_KEY),
                    e
                );
            }
        }
        return aesBytesEncryptorForMasterKey;
    }

    @NonNull
    private AESKeyGenerator getAESSecretKeyGenerator() throws CryptoException {
        if (aesSecretKeyGenerator == null) {
            aesSecretKeyGenerator = aesKeyGeneratorFactory.createSecretKeyGenerator();
        }
        return aesSecretKeyGenerator;
    }

    @NonNull
    private byte[] getDecryptedData(@NonNull AESBytesDecryptor aesBytesDecryptor, @NonNull byte[] encryptedAesKey)
        throws CryptoException {
        // The blob is split the way saveEncryptedData writes it. For example, with a 16-byte init
        // vector and a 48-byte blob, bytes 0 to 15 become the vector and bytes 16 to 47 the
        // ciphertext. A blob shorter than the vector length makes copyOfRange throw
        // IllegalArgumentException, which is not a CryptoException and so passes through provide
        // unwrapped.
        int initVectorBytes = initVectorGenerator.getInitVectorLengthInBytes();
        byte[] initVectorData = Arrays.copyOf(encryptedAesKey, initVectorBytes);
        byte[] aesKeyInBytes = Arrays.copyOfRange(encryptedAesKey, initVectorBytes, encryptedAesKey.length);
        return aesBytesDecryptor.decrypt(aesKeyInBytes, initVectorData);
    }

    private void saveEncryptedData(
        @NonNull String key,
        @NonNull byte[] encryptedData,
        @NonNull byte[] initVectorData
    ) throws FileStorageException {
        // The init vector must come first, because getDecryptedData reads the leading
        // init-vector-length bytes as the vector.
        byte[] aesKeyInBytesWithIV = BitUtils.concat(initVectorData, encryptedData);
        fileStorage.saveFileContents(Folder.getKeysFolderName(), key, aesKeyInBytesWithIV);
    }

    /**
     * Provide a {@link SecretKey} for the passed in {@link Folder}.
     *
     * @param key the folder we want to provide the SecretKey for.
     * @return the built {@link SecretKey}.
     * @throws CryptoException if we fail to provide the {@link SecretKey} for whatever folder we passed in.
     */
    @NonNull
    public synchronized SecretKey provide(@NonNull String key) throws CryptoException {
        byte[] encryptedAESKey;
        try {
            // A storage exception aborts the call, while a null result is taken to mean that no
            // key is stored under this name yet.
            encryptedAESKey = fileStorage.getFileContents(Folder.getKeysFolderName(), key);
        } catch (FileStorageException e) {
            throw new CryptoException("Failed providing SecretKey for folder " + key, e);
        }
        try {
            if (encryptedAESKey == null) {
                // The encryptor is obtained first, so a master key failure ends the call before
                // any new key is generated.
                AESBytesEncryptor encryptorForMasterKey = getAESBytesEncryptorForMasterKey();

                SecretKey secretKey = getAESSecretKeyGenerator().generateSecretKey();

                byte[] initVectorsData = initVectorGenerator.generateInitVector();
                byte[] encryptedData = encryptorForMasterKey.encrypt(secretKey.getEncoded(), initVectorsData);

                // The key is saved before it is returned, so a key is handed out only after its
                // encrypted copy is stored; if the save fails, the error is wrapped below and the
                // generated key is dropped.
                saveEncryptedData(key, encryptedData, initVectorsData);

                return secretKey;
            } else {
                AESBytesDecryptor decryptorForMasterKey = getAESBytesDecryptorForMasterKey();
                byte[] aesKeyInBytes = getDecryptedData(decryptorForMasterKey, encryptedAESKey);

                // The decrypted bytes are the getEncoded() bytes that were saved when the key was
                // generated.
                return new SecretKeySpec(aesKeyInBytes, "AES");
            }
        } catch (CryptoException | FileStorageException e) {
            throw new CryptoException("Failed providing a key for folder " + key, e);
        }
    }

}
