package com.cytadex.zalririx

import kotlinx.coroutines.flow.FlowCollector

class AuthorizedStateFilterCollector(private val downstream: FlowCollector<AuthState2>) :
    FlowCollector<AuthState2> {
    override suspend fun emit(value: AuthState2) {
        // Init, Failure and Unauthorized states are dropped without any downstream signal.
        if (value is AuthState2.Authorized) {
            downstream.emit(value)
        }
    }
}
