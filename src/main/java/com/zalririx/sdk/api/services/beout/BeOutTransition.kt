/*
 * Each transition names the state it leads to: scheduling leads to Planned, while abort and
 * perform lead to NotPlanned; internal constructors keep creation inside the module.
 */
package com.zalririx.sdk.api.services.beout

sealed class BeOutTransition {

    abstract val targetState: BeOutState

    data class Scheduled internal constructor(
        override val targetState: BeOutState.Planned
    ) : BeOutTransition()

    data class Aborted internal constructor(
        override val targetState: BeOutState.NotPlanned,
        val reason: BeOutAbortReason
    ) : BeOutTransition()

    data class Performed internal constructor(
        override val targetState: BeOutState.NotPlanned
    ) : BeOutTransition()
}
