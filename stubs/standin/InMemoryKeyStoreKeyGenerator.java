package standin;

import android.security.keystore.KeyGenParameterSpec;


import java.security.KeyStore;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the device's "AndroidKeyStore" key generator (a device's part, not rebuilt), for the tests
 * and the start command's host (Robolectric has none): makes AES keys and keeps
 * them in {@link InMemoryAndroidKeyStore} under the alias their spec names, as the device's
 * generator does. Encrypted shared preferences create their master key through it.
 */
public final class InMemoryKeyStoreKeyGenerator extends KeyGeneratorSpi {

    private String alias;
    private int keySize = 256;

    public static void install() {
        InMemoryAndroidKeyStore.install();
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new Provider("AndroidKeyStore", "1.0", "in-memory key generator") {
                {
                    put("KeyGenerator.AES", InMemoryKeyStoreKeyGenerator.class.getName());
                }
            });
        }
    }

    @Override
    protected void engineInit(SecureRandom random) {
        throw new UnsupportedOperationException("a KeyGenParameterSpec is needed");
    }

    @Override
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
        KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
        alias = spec.getKeystoreAlias();
        if (spec.getKeySize() > 0) {
            keySize = spec.getKeySize();
        }
    }

    @Override
    protected void engineInit(int keySize, SecureRandom random) {
        this.keySize = keySize;
    }

    @Override
    protected SecretKey engineGenerateKey() {
        byte[] bytes = new byte[keySize / 8];
        new SecureRandom().nextBytes(bytes);
        SecretKey key = new SecretKeySpec(bytes, "AES");
        try {
            KeyStore store = KeyStore.getInstance("AndroidKeyStore");
            store.load(null);
            store.setKeyEntry(alias, key, null, null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return key;
    }
}
