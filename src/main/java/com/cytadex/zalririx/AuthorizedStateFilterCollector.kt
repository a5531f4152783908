/*
 * Forwards each received value to the downstream collector only when it is an Authorized state;
 * other states are dropped.
 */
package com.cytadex.zalririx

import kotlinx.coroutines.flow.FlowCollector

class AuthorizedStateFilterCollector(private val downstream: FlowCollector<ZalririxAuthState>) :
    FlowCollector<ZalririxAuthState> {
    override suspend fun emit(value: ZalririxAuthState) {
        if (value is ZalririxAuthState.Authorized) {
            downstream.emit(value)
        }
    }
}
