/*
 * Zero-argument guard evaluating an update predicate on a PositionProviderStatusChangedEvent and
 * returning the boolean boxed as an Object.
 */
package com.zalririx.sdk.internal.stateMachine.domains;

import kotlin.jvm.functions.Function0;

public final class GuardUpdate implements Function0 {
    public final int branch;
    public final PositionProviderStatusChangedEvent state;

    public GuardUpdate(PositionProviderStatusChangedEvent state, int branch) {
        this.branch = branch;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        boolean result;
        // Branch 0 calls canUpdate; every other value, such as 1 or -1, falls through to
        // canUpdateFallback.
        switch (branch) {
            case 0:
                result = JourneyStateMachineKt.canUpdate(state);
                break;
            default:
                result = JourneyStateMachineKt.canUpdateFallback(state);
                break;
        }
        return result;
    }
}
