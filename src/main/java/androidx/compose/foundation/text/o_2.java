/*
 * Wraps an m1_2 state holder as a no-argument function whose behaviour depends on kind. Kind 0
 * reads the value as a List, or returns null when the holder is null. Kind 3 reads the value as an
 * Integer. Every other kind writes false into the holder and returns Unit.
 */
package androidx.compose.foundation.text;

import androidx.compose.runtime.m1_2;
import androidx.compose.runtime.n3_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class o_2 implements Function0 {
    public final int a;
    public final m1_2 b;

    public o_2(m1_2 state, int kind) {
        this.a = kind;
        this.b = state;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0: {
                n3_2 state = this.b;
                return state != null ? (List) state.getValue() : null;
            }
            case 1:
                this.b.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.b.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                return (Integer) this.b.getValue();
            default:
                this.b.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
