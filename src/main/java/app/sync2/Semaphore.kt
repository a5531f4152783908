/*
 * Declares a counting semaphore with non-blocking, suspending and releasing permit operations.
 */
package app.sync2

internal interface Semaphore {
    val availablePermits: Int
    fun tryAcquire(): Boolean
    suspend fun acquire()
    fun release()
}
