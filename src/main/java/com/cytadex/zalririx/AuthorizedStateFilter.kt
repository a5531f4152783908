package com.cytadex.zalririx

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Passes on only Authorized states and, like its StateFlow source, never completes.
 */
class AuthorizedStateFilter(private val source: StateFlow<AuthState2>) : Flow<AuthState2> {
    override suspend fun collect(collector: FlowCollector<AuthState2>) {
        source.collect(AuthorizedStateFilterCollector(collector))
    }
}
