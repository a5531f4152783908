package app.keystore

import android.content.Context
import android.os.Looper

import bf.KeysHandle

import com.cytadex.core.common.extension.getOrCreate

import jf.KeyStoreHandle

import java.io.IOException
import java.security.GeneralSecurityException
import java.util.concurrent.atomic.AtomicReference

object KeyStoreHelper {

    @JvmField
    val keyStoreRef = AtomicReference<KeyStoreHandle>()
    @JvmField
    val keyRef = AtomicReference<KeysHandle?>()

    @JvmStatic
    @Throws(GeneralSecurityException::class, IOException::class)
    fun getKeys(context: Context): KeysHandle {
        // Key loading may do blocking key store work, so calls from the main looper are rejected.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // Throw and catch to find the calling frame for the message.
            try {
                throw IllegalStateException()
            } catch (e: IllegalStateException) {
                // Index 2 skips this method's own frame to name the caller that broke the rule.
                val element = e.stackTrace[2]
                throw IllegalStateException(element.className + "." + element.methodName + " may not be called from the main thread")
            }
        }
        // Keys are built once and cached in keyRef; later calls return the same handle.
        return keyRef.getOrCreate { newKeys(
            context.applicationContext, keyStoreRef
        ) }
    }
}
