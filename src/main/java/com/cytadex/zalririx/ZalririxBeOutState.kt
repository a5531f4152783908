/*
 * Whether a BeOut is planned, with its time and abort callback.
 */
package com.cytadex.zalririx

sealed interface ZalririxBeOutState {
    data class Planned(val at: Long, val abort: () -> Unit) : ZalririxBeOutState
    data object NotPlanned : ZalririxBeOutState
}
