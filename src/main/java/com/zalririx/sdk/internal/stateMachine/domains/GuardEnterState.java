/*
 * Zero-argument guard that evaluates an enter-state predicate on a
 * NetworkConnectivityChangedEvent, returning the boolean boxed as an Object from invoke.
 */
package com.zalririx.sdk.internal.stateMachine.domains;

import kotlin.jvm.functions.Function0;

public final class GuardEnterState implements Function0 {
    public final int branch;
    public final StateMachineEvent.NetworkConnectivityChangedEvent state;

    public GuardEnterState(StateMachineEvent.NetworkConnectivityChangedEvent state, int branch) {
        this.branch = branch;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        boolean result;
        // Branch 0 selects canEnterState; any other branch value, for example 1 or 7, selects
        // canEnterStateFallback.
        switch (branch) {
            case 0:
                result = JourneyStateMachineKt.canEnterState(state);
                break;
            default:
                result = JourneyStateMachineKt.canEnterStateFallback(state);
                break;
        }
        return result;
    }
}
