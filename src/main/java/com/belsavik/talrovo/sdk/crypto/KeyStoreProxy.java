/*
 * Wraps a KeyStore so that every alias passed to getKey or setEntry is first transformed by the
 * brand function, which keeps each brand's entries under separate names. Secret keys stored
 * through it are limited to encryption and decryption in GCM block mode with no padding.
 */
package com.belsavik.talrovo.sdk.crypto;

import android.security.keystore.KeyProperties;
import android.security.keystore.KeyProtection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsavik.talrovo.sdk.jobs.config.PrependBrandFunction;

import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.crypto.SecretKey;

public class KeyStoreProxy {

    public KeyStoreProxy(
            @NonNull KeyStore keyStore,
            @NonNull PrependBrandFunction prependBrandFunction
    ) {
        this.keyStore = keyStore;
        this.prependBrandFunction = prependBrandFunction;
    }

    @Nullable
    public Key getKey(
            @NonNull final String keyAlias
    ) throws UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException {
        final String brandedKeyAlias = getBrandedAlias(keyAlias);
        // KeyStore.getKey returns null when nothing is stored under the branded alias, hence the
        // @Nullable result.
        return keyStore.getKey(brandedKeyAlias, null);
    }

    public void setEntry(
            @NonNull final String alias,
            @NonNull final SecretKey secretKey
    ) throws KeyStoreException {
        // Applies the same brand transform as getKey, so a key stored here under "k" is found
        // again by getKey("k").
        final String brandedAlias = getBrandedAlias(alias);
        final KeyStore.SecretKeyEntry secretKeyEntry = new KeyStore.SecretKeyEntry(secretKey);
        final KeyStore.ProtectionParameter protParam = getSecretKeyProtectionParameter();

        keyStore.setEntry(brandedAlias, secretKeyEntry, protParam);
    }

    @NonNull
    private String getBrandedAlias(
            @NonNull final String keyAlias
    ) {
        return prependBrandFunction.apply(keyAlias);
    }

    @NonNull
    private KeyStore.ProtectionParameter getSecretKeyProtectionParameter() {
        // Randomized encryption is turned off so callers can supply their own IV when encrypting
        // with the key. No user authentication is needed to use it.
        return new KeyProtection.Builder(
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT
        )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setRandomizedEncryptionRequired(false)
                .setUserAuthenticationRequired(false)
                .build();
    }

    @NonNull
    private final KeyStore keyStore;

    @NonNull
    private final PrependBrandFunction prependBrandFunction;
}
