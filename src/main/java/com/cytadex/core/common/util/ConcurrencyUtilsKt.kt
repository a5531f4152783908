package com.cytadex.core.common.util

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Returns the cached value or, while holding [mutex], checks the cache again and creates and
 * stores a new value when it is still absent.
 */
suspend fun <T : Any> getOrCreate(
    mutex: Mutex,
    getCached: suspend () -> T?,
    create: suspend () -> T,
    store: suspend (T) -> Unit,
): T {
    // The first read is lock-free, so a cache hit never waits on the mutex.
    val cached = getCached()
    if (cached != null) return cached

    mutex.withLock {
        // A second read under the lock keeps a coroutine that waited behind another creator from
        // creating a second value.
        val cachedAgain = getCached()
        if (cachedAgain != null) return cachedAgain

        return create().also { store.invoke(it) }
    }
}

/**
 * [getOrCreate] on this mutex: [getValue] reads the cache, [createValue] builds a missing value
 * and [setValue] stores it.
 */
@JvmName("getOrCreateOnMutex")
suspend fun <T : Any> Mutex.getOrCreate(
    getValue: suspend () -> T?,
    createValue: suspend () -> T,
    setValue: suspend (T) -> Unit,
): T = getOrCreate(this, getValue, createValue, setValue)
