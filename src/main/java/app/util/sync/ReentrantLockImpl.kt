/*
 * Adapts a ReentrantLock, by default a new one, to SyncLock.
 */
package app.util.sync

import java.util.concurrent.locks.ReentrantLock

open class ReentrantLockImpl(val lock: ReentrantLock = ReentrantLock()) : SyncLock {

    override fun lock() = lock.lock()
    final override fun unlock() = lock.unlock()
}
