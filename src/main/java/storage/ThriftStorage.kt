package storage

import android.content.Context
import java.io.File

/**
 * Keeps encoded Thrift messages by id, one file each under the app's files (thrift_storage); an
 * entry holds the id and the message's bytes.
 */
class ThriftStorage private constructor(private val directory: File) {

    class Entry(val id: String, val data: ByteArray)

    /** The stored entry of the id, or null when none is stored. */
    fun get(id: String): Entry? {
        val file = File(directory, id)
        return if (file.isFile) Entry(id, file.readBytes()) else null
    }

    companion object {
        @Volatile
        private var instance: ThriftStorage? = null

        @JvmStatic
        fun getStorage(context: Context): ThriftStorage = instance ?: synchronized(this) {
            instance ?: ThriftStorage(File(context.applicationContext.filesDir, "thrift_storage")).also { instance = it }
        }
    }
}
