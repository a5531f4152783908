/*
 * Extension that wraps any flow in an InMemoryCacheFlow, seeded with NoValue and given a numbered
 * tag.
 */
package com.cytadex.core.common.flow

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted

private val counter = AtomicInteger(0)

fun <T> Flow<T>.inMemoryCache(tag: String, scope: CoroutineScope, started: SharingStarted): InMemoryCacheFlow<T> =
    InMemoryCacheFlow(
        tag = "${tag}[${counter.getAndIncrement()}]",
        upstream = this,
        scope = scope,
        initialValue = NoValue(),
        started = started,
    )
