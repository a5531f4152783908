/*
 * Opens the Android keystore and hands it out wrapped in a KeyStoreProxy, which applies the given
 * brand function to every alias.
 */
package com.belsavik.talrovo.sdk.crypto;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.jobs.config.PrependBrandFunction;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

public class KeyStoreProvider {

    public KeyStoreProvider(@NonNull final PrependBrandFunction prependBrandFunction) {
        this.prependBrandFunction = prependBrandFunction;
    }

    @NonNull
    public KeyStoreProxy provide() throws GeneralSecurityException, IOException {
        // Each call gets and loads a new KeyStore instance. load(null) must run before any entry
        // can be read, since AndroidKeyStore takes no input stream.
        final KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        return new KeyStoreProxy(keyStore, prependBrandFunction);
    }

    @NonNull
    private final PrependBrandFunction prependBrandFunction;
}
