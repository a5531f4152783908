/*
 * Checks the inMemoryCache flow operator in a scope on Dispatchers.Default that is cancelled after
 * each test. The cases are reuse of a cached value, a null value, and an upstream failure followed
 * by a retry. Each collection runs inside withTimeout, so a hang fails the test after five
 * seconds.
 */
package com.cytadex.core.common.flow

import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test

class InMemoryCacheFlowTest {

    /**
     * With SupervisorJob, a failing child does not cancel the scope or its other children.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun laterCollectorGetsTheCachedValueWithoutRunningTheUpstreamAgain() = runBlocking {
        val runs = AtomicInteger()
        val cache = flow { runs.incrementAndGet(); emit("metro 5") }
            .inMemoryCache("test", scope, SharingStarted.WhileSubscribed(5000))

        withTimeout(5000) {
            assertEquals("metro 5", cache.first())
            assertEquals("metro 5", cache.first())
        }
        // Both collections fall within the 5000 ms WhileSubscribed window after the first
        // collector leaves, so they share a single upstream run and runs is 1.
        assertEquals(1, runs.get())
    }

    @Test
    fun nullValueReachesCollectors() = runBlocking {
        // A repository's signed-out user is a null value, which collectors must get.
        val cache = MutableStateFlow<String?>(null).inMemoryCache("test", scope, SharingStarted.WhileSubscribed(5000))

        assertNull(withTimeout(5000) { cache.first() })
    }

    @Test
    fun upstreamFailureReachesItsCollectorAndARetryStartsTheUpstreamAgain() = runBlocking {
        // Repeated, since the retry races with the end of the failed sharing job.
        repeat(50) {
            val runs = AtomicInteger()
            val cache = flow {
                // The first run throws and every later run emits. runs therefore ends at 2 only if
                // the retry restarts the upstream exactly once.
                if (runs.incrementAndGet() == 1) throw IOException("offline")
                emit("online")
            }.inMemoryCache("test", scope, SharingStarted.WhileSubscribed(5000))

            withTimeout(5000) {
                try {
                    cache.first()
                    fail("the failure of the upstream was not rethrown")
                } catch (e: IOException) {
                    assertEquals("offline", e.message)
                }
                // The cached failure is older than this collector, so it waits for the restarted upstream.
                assertEquals("online", cache.first())
            }
            assertEquals(2, runs.get())
        }
    }
}
