/*
 * Reads and writes objects as encrypted files, with a VersionedSerializer turning them into and
 * out of bytes and a stream cipher doing the encryption. Both methods refuse to run on the main
 * thread, then fetch the shared cipher from CryptoProviders.aeadFactoryRef through getOrCompute. A
 * write goes to a ".tmp" file next to the target, is synced to disk, and is then renamed over the
 * target.
 */
package app.crypto

import android.content.Context
import app.serialization.VersionedSerializer
import app.util.Preconditions2
import associateddata.AssociatedDataProvider
import cipher.StreamCipher
import com.zalririx.sdk.internal.utils.x0_2
import com.cytadex.commons.extension.getOrCompute
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.GeneralSecurityException

object EncryptedFileUtils {

    val associatedData = AssociatedDataProvider(22)

    val emptyBytes = ByteArray(0)

    @Throws(GeneralSecurityException::class, IOException::class)
    fun <T> readEncrypted(file: File, context: Context, reader: VersionedSerializer<T>): T {
        val consumer: (InputStream) -> T = {
            reader.readFrom(it)
        }
        Preconditions2.checkNotMainThread()
        val aead: StreamCipher = getOrCompute(CryptoProviders.aeadFactoryRef, x0_2(context, 2))
        val inputStream = aead.decryptingStream(FileInputStream(file), emptyBytes)
        // use closes the decrypting stream, and with it the file stream it wraps, even when the
        // reader throws.
        return inputStream.use { consumer(it) }
    }

    @Throws(GeneralSecurityException::class, IOException::class)
    fun <T : Any> writeEncrypted(
        file: File,
        context: Context,
        obj: T,
        writer: VersionedSerializer<in T>
    ) {
        val consumer: (OutputStream) -> Unit = {
            writer.writeTo(it, obj)
            it.flush()
        }
        Preconditions2.checkNotMainThread()
        val aead: StreamCipher = getOrCompute(CryptoProviders.aeadFactoryRef, x0_2(context, 2))
        // Write to a scratch file first, then rename it over the target
        val writeFile = File(file.getAbsolutePath() + ".tmp")
        // A scratch file left over from an earlier write is removed first; if it cannot be
        // deleted, the write fails before the target is touched.
        if (writeFile.exists() && !writeFile.delete()) throw IOException("Unable to delete scratch file!")
        val outputStream = FileOutputStream(writeFile)
        val writeAead = aead.encryptingStream(outputStream, emptyBytes)

        writeAead.use { os ->
            consumer(os)
        }
        // Syncs after the stream closes so all bytes, including the final segment, reach disk
        // before the rename makes them visible.
        FileOutputStream(writeFile, true).use { it.fd.sync() }
        // renameTo reports failure by returning false rather than throwing, so that case becomes
        // an IOException, and the scratch file stays in place.
        if (!writeFile.renameTo(file)) {
            throw IOException(
                "Unable to rename scratch file from " + writeFile.getAbsolutePath()
                        + " to " + file.getAbsolutePath() + "!"
            )
        }
    }
}
