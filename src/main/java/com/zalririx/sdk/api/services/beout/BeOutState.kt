package com.zalririx.sdk.api.services.beout

import com.zalririx.sdk.api.domains.Instant

sealed class BeOutState {

    /**
     * There is no planned go-out (be-out) operation.
     */
    object NotPlanned : BeOutState()

    /**
     * Because abort is a lambda, equality and hashCode compare its reference, so equal times alone
     * do not make two Planned states equal.
     */
    data class Planned(
        /**
         * Go-out (be-out) operation will be performed at this time.
         */
        val at: Instant,
        /**
         * An action to abort planning go-out (be-out) operation before it is performed.
         */
        val abort: () -> Unit
    ) : BeOutState()
}
