/*
 * Runs suspend work one block at a time: callers arriving while a block is in flight await its
 * result instead of starting their own. current holds the in-flight Deferred, which runExclusive
 * publishes by compare-and-set and which clears itself on completion.
 */
package com.zalririx.sdk.internal.oidc

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.yield

class OidcClient {
    private val current = AtomicReference<Deferred<*>?>(null)

    suspend fun <T> runExclusive(block: suspend () -> T): T {
        // Join an already running task instead of starting a new one
        @Suppress("UNCHECKED_CAST")
        (current.get() as Deferred<T>?)?.let { return it.await() }
        return coroutineScope {
            // Started lazily, so a task that loses the race below is cancelled without ever
            // running block.
            val next = async(start = CoroutineStart.LAZY) { block() }
            next.invokeOnCompletion { cause ->
                clearIfCurrent(next, cause)
            }
            while (true) {
                if (current.compareAndSet(null, next)) break
                val existing = current.get()
                if (existing == null) {
                    yield()
                    continue
                }
                next.cancel()
                @Suppress("UNCHECKED_CAST")
                return@coroutineScope (existing as Deferred<T>).await()
            }
            @Suppress("UNCHECKED_CAST")
            return@coroutineScope next.await()
        }
    }

    suspend fun awaitCurrent() {
        try {
            current.get()?.await()
        } catch (_: CancellationException) {
            // Ignore cancellations if the deferred was cancelled while we awaited
        }
    }

    /**
     * Clears current only if it still holds this deferred, so a newer task is never removed.
     */
    private fun clearIfCurrent(deferred: Deferred<*>, cause: Throwable?) {
        while (true) {
            if (current.compareAndSet(deferred, null)) return
            if (current.get() != deferred) return
        }
    }
}
