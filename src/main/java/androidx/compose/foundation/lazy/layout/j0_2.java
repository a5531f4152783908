/*
 * A no-argument callback over one m1_2 state. Kind 0 reads a Function0 from the state and returns
 * the d0_2 it yields, and every other kind writes false into the state.
 */
package androidx.compose.foundation.lazy.layout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class j0_2 implements Function0 {
    public final int kind;
    public final androidx.compose.runtime.m1_2 state;

    public j0_2(androidx.compose.runtime.m1_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The state must hold a Function0 that returns a d0_2. The value is read on each
                // call, so a replaced Function0 takes effect on the next call.
                return (d0_2) ((Function0) this.state.getValue()).invoke();
            case 1:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
