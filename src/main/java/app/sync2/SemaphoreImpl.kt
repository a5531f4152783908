/*
 * Adapts kotlinx SemaphoreAndMutexImpl to the Semaphore interface, adding no behaviour.
 */
package app.sync2

import kotlinx.coroutines.sync.SemaphoreAndMutexImpl

internal class SemaphoreImpl(
    permits: Int, acquiredPermits: Int
) : SemaphoreAndMutexImpl(permits, acquiredPermits), Semaphore
