/*
 * Zero-argument guard that evaluates a check predicate on a PositionProviderStatusChangedEvent and
 * returns the boolean boxed as an Object from invoke.
 */
package com.zalririx.sdk.internal.stateMachine.domains;

import kotlin.jvm.functions.Function0;

public final class GuardChecking implements Function0 {
    public final int branch;
    public final PositionProviderStatusChangedEvent state;

    public GuardChecking(PositionProviderStatusChangedEvent state, int branch) {
        this.branch = branch;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        boolean result;
        // Branch 0 calls canCheck; every other value, such as 1 or -1, falls through to
        // canCheckFallback.
        switch (branch) {
            case 0:
                result = JourneyStateMachineKt.canCheck(state);
                break;
            default:
                result = JourneyStateMachineKt.canCheckFallback(state);
                break;
        }
        return result;
    }
}
