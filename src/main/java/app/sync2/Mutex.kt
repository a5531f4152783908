/*
 * Declares a lock API; the owner argument of tryLock and unlock defaults to null.
 */
package app.sync2

import app.coroutines.Continuation2

internal interface Mutex {
    fun tryLock(owner: Any? = null): Boolean
    fun isLocked(): Boolean
    fun unlock(owner: Any? = null)
    fun onSelectLock(continuation: Continuation2, owner: Any?): Any?
}
