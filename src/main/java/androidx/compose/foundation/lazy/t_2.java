/*
 * Two-mode Function0 over a single m1_2 state holder: mode 0 wraps the state's current value, cast
 * to Function1, in a new n_2 on every call, and any other mode writes FALSE into the state and
 * returns Unit.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.runtime.m1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class t_2 implements Function0 {
    public final int a;
    public final m1_2 b;

    /**
     * The mode is the second argument, stored in a.
     */
    public t_2(m1_2 mutableStringState, int i) {
        this.a = i;
        this.b = mutableStringState;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                // The value is read on each invoke, so later changes to the state show up in the
                // next n_2; a value that is not a Function1 throws ClassCastException here.
                return new n_2((Function1) this.b.getValue());
            default:
                this.b.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
