package app.util.sync

/**
 * A lock which does nothing
 */
object NoOpLock : SyncLock {

    /**
     * Both calls return at once, so callers share no mutual exclusion.
     */
    override fun lock() = Unit
    override fun unlock() = Unit
}
