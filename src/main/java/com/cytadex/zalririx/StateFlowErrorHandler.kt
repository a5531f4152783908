package com.cytadex.zalririx

import kotlinx.coroutines.flow.FlowCollector

/**
 * Drops every cause: nothing is emitted to the collector and nothing is rethrown.
 */
internal suspend fun handleStateFlowError(collector: FlowCollector<*>, cause: Throwable) {
    // Errors of the state flow are ignored
}
