package com.cytadex.core.common.flow

import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test

class InMemoryCacheFlowTest {

    private val scope = CoroutineScope(Job() + Dispatchers.Unconfined)
    private val starts = AtomicInteger()

    @After
    fun stop() = scope.cancel()

    @Test
    fun aLaterCollectorGetsTheCachedValueWithoutRestartingTheUpstream() = runBlocking {
        val cache = flow { emit("value ${starts.incrementAndGet()}") }
            .inMemoryCache("test", scope, SharingStarted.WhileSubscribed(60_000))

        assertEquals("value 1", withTimeout(5_000) { cache.first() })
        assertEquals("value 1", withTimeout(5_000) { cache.first() })
        assertEquals(1, starts.get())
    }

    @Test
    fun anUpstreamFailureReachesTheCollectorsOfThatTimeAndTheNextCollectorRestartsTheUpstream() = runBlocking {
        val cache = flow {
            if (starts.incrementAndGet() == 1) throw IOException("offline")
            emit("value ${starts.get()}")
        }.inMemoryCache("test", scope, SharingStarted.WhileSubscribed(60_000))

        try {
            withTimeout(5_000) { cache.first() }
            fail("the upstream failure was not passed on")
        } catch (e: IOException) {
            assertEquals("offline", e.message)
        }
        // The cached failure is older than this collector, so it is not thrown again.
        assertEquals("value 2", withTimeout(5_000) { cache.first() })
    }
}
