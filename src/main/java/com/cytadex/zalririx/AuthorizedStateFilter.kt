/*
 * Exposes a state flow as a plain flow that passes on only Authorized auth states and drops every
 * other state.
 */
package com.cytadex.zalririx

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class AuthorizedStateFilter(private val source: StateFlow<ZalririxAuthState>) : Flow<ZalririxAuthState> {
    override suspend fun collect(collector: FlowCollector<ZalririxAuthState>) {
        source.collect(AuthorizedStateFilterCollector(collector))
    }
}
