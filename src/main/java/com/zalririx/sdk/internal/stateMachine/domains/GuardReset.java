/*
 * Zero-argument guard evaluating a reset predicate on a PositionProviderStatusChangedEvent and
 * returning the boolean boxed as an Object.
 */
package com.zalririx.sdk.internal.stateMachine.domains;

import kotlin.jvm.functions.Function0;

public final class GuardReset implements Function0 {
    public final int branch;
    public final PositionProviderStatusChangedEvent state;

    public GuardReset(PositionProviderStatusChangedEvent state, int branch) {
        this.branch = branch;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        boolean result;
        // Branch 0 calls canReset; every other value, such as 1 or -1, falls through to
        // canResetFallback.
        switch (branch) {
            case 0:
                result = JourneyStateMachineKt.canReset(state);
                break;
            default:
                result = JourneyStateMachineKt.canResetFallback(state);
                break;
        }
        return result;
    }
}
