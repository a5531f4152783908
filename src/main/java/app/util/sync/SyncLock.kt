package app.util.sync

/**
 * A synchronization primitive used to mutually exclude threads from critical sections.
 */
interface SyncLock {

    /**
     * Acquires this lock.
     */
    fun lock()

    /**
     * Releases this lock.
     */
    fun unlock()
}
