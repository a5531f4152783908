package com.cytadex.metroentities

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import sync.SyncItem

/**
 * Cache entry for an arbitrary data page, referenced to synchronize concurrent access and
 * manage cache lifecycle.
 */
internal class CacheEntry {
    /** The guard and storage for the actual page entities. */
    val pair: Pair<ReentrantLock, AtomicReference<List<Pair<MetroEntityType, SyncItem>>?>> by
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Created on first access only, under a lock, so all threads using the same entry
            // share a single lock and a single storage slot.
            ReentrantLock() to AtomicReference<List<Pair<MetroEntityType, SyncItem>>?>(null)
        }

    /** The reference counter of active usages currently holding this cache slot. */
    val refCount = AtomicInteger(0)
}
