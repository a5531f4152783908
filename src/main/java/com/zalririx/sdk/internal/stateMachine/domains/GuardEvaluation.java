/*
 * Zero-argument guard evaluating an evaluation predicate on a PositionProviderStatusChangedEvent
 * and returning the boolean boxed as an Object.
 */
package com.zalririx.sdk.internal.stateMachine.domains;

import kotlin.jvm.functions.Function0;

public final class GuardEvaluation implements Function0 {
    public final int branch;
    public final PositionProviderStatusChangedEvent state;

    public GuardEvaluation(PositionProviderStatusChangedEvent state, int branch) {
        this.branch = branch;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        boolean result;
        // Branch 0 calls canEvaluate; every other value, such as 1 or -1, falls through to
        // canEvaluateFallback.
        switch (branch) {
            case 0:
                result = JourneyStateMachineKt.canEvaluate(state);
                break;
            default:
                result = JourneyStateMachineKt.canEvaluateFallback(state);
                break;
        }
        return result;
    }
}
