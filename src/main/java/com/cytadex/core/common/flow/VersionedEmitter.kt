/*
 * Publishes each upstream value into the owning cache's state, stamped with a freshly incremented
 * version.
 */
package com.cytadex.core.common.flow

import kotlinx.coroutines.flow.FlowCollector
import log.Logger2

internal class VersionedEmitter<T>(private val owner: InMemoryCacheFlow<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Errors draw from this same counter, so values and errors compare by version in one
        // order.
        val versionedValue = VersionedValue(version = owner.version.incrementAndGet(), value = value)
        Logger2.debug(owner.tag, "onUpstreamValue: $versionedValue")
        owner.state.value = versionedValue
    }
}
