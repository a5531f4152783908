/*
 * Decrypts strings with an RSA private key kept in the Android Keystore under a fixed alias. The
 * key pair is resolved lazily, once per instance. The keystore is loaded, then a pair is generated
 * if the alias is missing, or otherwise rebuilt from the stored private key and its certificate's
 * public key. Any exception during that step leaves the cached pair null. decrypt splits its input
 * into chunks, Base64-decodes each one and decrypts it with RSA/ECB/PKCS1 using the cached private
 * key.
 */
package com.zalririx.sdk.internal.utils

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties.BLOCK_MODE_ECB
import android.security.keystore.KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1
import android.security.keystore.KeyProperties.PURPOSE_DECRYPT
import android.security.keystore.KeyProperties.PURPOSE_ENCRYPT
import android.util.Base64

import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey

import javax.crypto.Cipher

public class KeyPairUtils {
    companion object {
        /**
         * Generation and lookup both use this alias, so a pair generated once is found again on
         * later runs.
         */
        private const val STORED_KEY_ALIAS = "ZalririxAuthToken"
        private const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"
        private const val ALGORITHM_RSA = "RSA"
        private const val NAME_KEYSTORE_PROVIDER = "AndroidKeyStore"

        /**
         * Returns null when the alias has no certificate, since no public key can be paired then.
         */
        private fun getStoredKeyPair(store: KeyStore): KeyPair? {
            return (store.getKey(STORED_KEY_ALIAS, null) as PrivateKey).let { privateKey ->
                val publicKey = store.getCertificate(STORED_KEY_ALIAS)?.publicKey ?: return null
                KeyPair(publicKey, privateKey)
            }
        }
    }

    /**
     * Runs at most once per instance. A failure is cached as null and is not retried by this
     * instance.
     */
    private val keyPair: Lazy<KeyPair?> = lazy {
        try {
            obtainKeyPair(loadKeyStore())
        } catch (e: Exception) {
            null
        }
    }

    private fun generateKeyPair(): KeyPair {
        // Generating through the AndroidKeyStore provider also stores the pair under the alias,
        // which is how isAlreadyCreated finds it later.
        val generator = KeyPairGenerator.getInstance(ALGORITHM_RSA, NAME_KEYSTORE_PROVIDER).apply {
            initGenerator(this, STORED_KEY_ALIAS)
        }
        return measureCall("generateKeyPair") { generator.generateKeyPair() } as KeyPair
    }

    private fun loadKeyStore(): KeyStore {
        return KeyStore.getInstance(NAME_KEYSTORE_PROVIDER).apply {
            // The keystore must be loaded before use, and the AndroidKeyStore provider takes a
            // null parameter here.
            load(null)
        }
    }

    private fun createCipher() = Cipher.getInstance(TRANSFORMATION)

    private fun getCachedKeyPair() = keyPair.value

    private fun initGenerator(generator: KeyPairGenerator, keystoreAlias: String) {
        val parameterSpec: KeyGenParameterSpec = getKeystoreSpecification(keystoreAlias)
        generator.initialize(parameterSpec)
    }

    /**
     * The key allows ECB with PKCS#1 padding for both encrypt and decrypt, which matches
     * TRANSFORMATION in createCipher.
     */
    private fun getKeystoreSpecification(keystoreAlias: String): KeyGenParameterSpec =
        KeyGenParameterSpec.Builder(
            keystoreAlias,
            PURPOSE_DECRYPT or PURPOSE_ENCRYPT
        )
            .setBlockModes(BLOCK_MODE_ECB)
            .setEncryptionPaddings(ENCRYPTION_PADDING_RSA_PKCS1)
            .build()

    // The value consists of "&"-separated encrypted chunks that are decrypted one by one
    fun decrypt(data: String) = measureCall("decrypt") {
        // For example, "a&b" becomes decryptWithKey("a") + decryptWithKey("b"). Input without "&"
        // is a single chunk.
        data.split("&").joinToString(separator = "") { decryptWithKey(it) }
    } as String?

    private fun decryptWithKey(data: String): String {
        // A new cipher is created for each chunk, and each one uses the lazily cached private key.
        val cipher = createCipher().apply {
            init(Cipher.DECRYPT_MODE, getCachedKeyPair()?.private)
        }
        // String(bytes) decodes the plaintext with the platform default charset.
        return String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)))
    }

    /**
     * A new pair is generated only when the alias is missing. Otherwise the stored pair is reused,
     * so data encrypted earlier can still be decrypted.
     */
    private fun obtainKeyPair(store: KeyStore): KeyPair? =
        when {
            !isAlreadyCreated(store) -> generateKeyPair()
            else -> measureCall("getValidKeyPair") { getStoredKeyPair(store) } as KeyPair?
        }

    private fun isAlreadyCreated(store: KeyStore) = store.containsAlias(STORED_KEY_ALIAS)

    // Takes timestamps around the operation; the measured duration is not used
    private fun measureCall(name: String, operation: () -> Any?): Any? {
        System.currentTimeMillis()
        try {
            return operation()
        } finally {
            System.currentTimeMillis()
        }
    }
}
