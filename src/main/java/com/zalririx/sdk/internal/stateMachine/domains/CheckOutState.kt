package com.zalririx.sdk.internal.stateMachine.domains

/**
 * Check-out event; two instances are equal only when fromWarning matches, so they can be compared
 * as values. The Kotlin form of CheckOutState.java, which as a Java class cannot implement the
 * sealed StateMachineEvent.
 */
data class CheckOutState(val fromWarning: Boolean) : StateMachineEvent {
    override fun toString(): String = "CheckOut(fromWarning=$fromWarning)"
}
