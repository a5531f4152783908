package com.cytadex.data.gtfs.utils

import com.cytadex.core.model.network.MetroRevisionMismatchException

// Returns the retry predicate and the error handler for metro revision mismatches
internal fun retryOnMetroRevisionMismatch(
    gtfsBridge: GtfsBridge
): Pair<suspend (Throwable) -> Boolean, suspend (Throwable) -> Any?> {
    val isMetroRevisionMismatch: suspend (Throwable) -> Boolean = { it is MetroRevisionMismatchException }
    val metroRevisionMismatchHandler: suspend (Throwable) -> Any? = {
        gtfsBridge.handleError(it)
    }
    // First is the retry predicate, matching only MetroRevisionMismatchException; second passes
    // the error to the bridge and returns its result.
    return isMetroRevisionMismatch to metroRevisionMismatchHandler
}
