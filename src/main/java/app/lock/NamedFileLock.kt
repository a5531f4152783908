package app.lock

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * A lock that functions across threads and across process identities.
 */
class NamedFileLock(lockName: String, parent: File?, val useFileLock: Boolean) {

    /**
     * Null when no parent directory is given; locking with a file lock then falls back to the
     * thread lock alone.
     */
    val lockFile = parent?.let { File(it, "$lockName.lck") }
    /**
     * One ReentrantLock per name, shared by every instance in the process, so same-named lockers
     * exclude each other across threads; the map never shrinks.
     */
    val threadLock = synchronized(locks) {
        locks.getOrPut(lockName) {
            ReentrantLock()
        }
    }
    var channel: FileChannel? = null

    /**
     * Obtain a lock for this locker's name.
     *
     * This enters a possibly indefinite sleep while waiting for the lock.
     */
    fun lock(fileLock: Boolean) {
        // Thread lock is taken first so only one thread per process holds or waits on the file
        // lock for this name.
        threadLock.lock()

        if (fileLock) {
            try {
                val fileLock = (lockFile
                    ?: throw IOException("No lock directory was provided."))

                fileLock.parentFile?.mkdirs()

                // FileChannel.lock blocks until no other process holds the lock on this file.
                val opened = FileOutputStream(fileLock).channel
                try {
                    opened.lock()
                } catch (e: IOException) {
                    opened.close()
                    throw e
                }
                channel = opened
            } catch (ignored: IOException) {
                // A failure to obtain the file lock is ignored
                channel = null
            }
        }
    }

    /**
     * Release the lock previously obtained by a call to [lock][.lock].
     */
    fun unlock() {
        // The channel is closed before releasing the thread lock, so the next thread in this
        // process cannot race for the file lock.
        try {
            channel?.close()
        } catch (ignore: IOException) {
        }
        threadLock.unlock()
    }

    companion object {

        val locks = hashMapOf<String, Lock>()
    }
}
