/*
 * Zero-argument guard that evaluates a timeout predicate on a NetworkConnectivityChangedEvent,
 * returning the boolean boxed as an Object from invoke.
 */
package com.zalririx.sdk.internal.stateMachine.domains;

import kotlin.jvm.functions.Function0;

public final class GuardTimeout implements Function0 {
    public final int branch;
    public final StateMachineEvent.NetworkConnectivityChangedEvent state;

    public GuardTimeout(StateMachineEvent.NetworkConnectivityChangedEvent state, int branch) {
        this.branch = branch;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        boolean result;
        // Branch 0 selects canTimeout; any other branch value, for example 1 or 7, selects
        // canTimeoutFallback.
        switch (branch) {
            case 0:
                result = JourneyStateMachineKt.canTimeout(state);
                break;
            default:
                result = JourneyStateMachineKt.canTimeoutFallback(state);
                break;
        }
        return result;
    }
}
