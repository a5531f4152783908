package app.crypto

import cipher.StreamCipher
import java.util.concurrent.atomic.AtomicReference
import keys.KeyManager

/**
 * Process-wide holders, filled at most once by the getOrCompute callers so every reader shares one
 * instance.
 */
object CryptoProviders {
    /** Holder for the shared key manager instance. */
    val keyManagerRef: AtomicReference<KeyManager?> =
        AtomicReference(null)

    /** Lazily initialized holder for the stream cipher used for encrypted files. */
    val aeadFactoryRef: AtomicReference<StreamCipher?> =
        AtomicReference(null)
}
