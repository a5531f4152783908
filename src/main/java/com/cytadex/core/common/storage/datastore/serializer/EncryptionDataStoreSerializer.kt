/*
 * Wraps an ObjectDataStoreSerializer so bytes pass through streams from KeyStoreHelper's key pair,
 * using CryptoConstants.ASSOCIATED_DATA, before the delegate sees them.
 */
package com.cytadex.core.common.storage.datastore.serializer

import android.content.Context
import androidx.datastore.core.Serializer
import app.keystore.CryptoConstants
import app.keystore.KeyStoreHelper
import app.util3.NonClosingOutputStream
import java.io.InputStream
import java.io.OutputStream

internal class EncryptionDataStoreSerializer<T>(
    private val context: Context,
    private val delegate: ObjectDataStoreSerializer<T>,
) : Serializer<T?> {
    /**
     * Null when nothing is stored yet, matching the delegate.
     */
    override val defaultValue: T?
        get() = null
    override suspend fun readFrom(input: InputStream): T? {
        val keysPair = KeyStoreHelper.getKeys(context)
        val decryptedInput = keysPair.b(input, CryptoConstants.ASSOCIATED_DATA)
        return delegate.readFrom(decryptedInput)
    }

    override suspend fun writeTo(t: T?, output: OutputStream) {
        val keysPair = KeyStoreHelper.getKeys(context)
        // use closes the stream from a even if the delegate throws, while output itself is handed
        // in wrapped by NonClosingOutputStream.
        keysPair.a(NonClosingOutputStream(output), CryptoConstants.ASSOCIATED_DATA).use { encryptedOutput ->
            delegate.writeTo(t, encryptedOutput)
        }
        // Runs after that close, so anything written while closing is flushed to output.
        output.flush()
    }
}
