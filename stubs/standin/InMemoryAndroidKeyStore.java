/*
 * Serves keystore type AndroidKeyStore from one static map that every instance shares, and install
 * empties that map, so keys last only until the next install, unlike a device's keystore, which
 * keeps them.
 */
package standin;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the device's "AndroidKeyStore" (a device's part, not rebuilt), for the tests and the start
 * command's host: Robolectric has none. Keeps secret keys in memory.
 */
public final class InMemoryAndroidKeyStore extends KeyStoreSpi {

    private static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    public static void install() {
        KEYS.clear();
        if (Security.getProvider("TestAndroidKeyStore") == null) {
            Security.addProvider(new Provider("TestAndroidKeyStore", "1.0", "in-memory key store") {
                {
                    put("KeyStore.AndroidKeyStore", InMemoryAndroidKeyStore.class.getName());
                }
            });
        }
    }

    @Override
    public Key engineGetKey(final String alias, final char[] password) {
        // Returns the stored key object itself, unlike a device's keystore, whose secret keys keep
        // their bytes hidden and give null from getEncoded.
        return KEYS.get(alias);
    }

    @Override
    public void engineSetEntry(final String alias, final KeyStore.Entry entry,
            final KeyStore.ProtectionParameter protectionParameter) {
        KEYS.put(alias, ((KeyStore.SecretKeyEntry) entry).getSecretKey());
    }

    @Override
    public void engineSetKeyEntry(final String alias, final Key key, final char[] password,
            final Certificate[] chain) {
        KEYS.put(alias, key);
    }

    @Override
    public boolean engineContainsAlias(final String alias) {
        return KEYS.containsKey(alias);
    }

    @Override
    public void engineDeleteEntry(final String alias) {
        KEYS.remove(alias);
    }

    @Override
    public Enumeration<String> engineAliases() {
        return Collections.enumeration(KEYS.keySet());
    }

    @Override
    public int engineSize() {
        return KEYS.size();
    }

    @Override
    public boolean engineIsKeyEntry(final String alias) {
        return KEYS.containsKey(alias);
    }

    @Override
    public void engineLoad(final InputStream stream, final char[] password) {
    }

    @Override
    public Certificate[] engineGetCertificateChain(final String alias) {
        return null;
    }

    @Override
    public Certificate engineGetCertificate(final String alias) {
        return null;
    }

    @Override
    public Date engineGetCreationDate(final String alias) {
        return null;
    }

    @Override
    public void engineSetKeyEntry(final String alias, final byte[] key, final Certificate[] chain) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void engineSetCertificateEntry(final String alias, final Certificate cert) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean engineIsCertificateEntry(final String alias) {
        return false;
    }

    @Override
    public String engineGetCertificateAlias(final Certificate cert) {
        return null;
    }

    @Override
    public void engineStore(final OutputStream stream, final char[] password) {
    }
}
