/*
 * Acts on one shared state holder in one of three ways chosen by kind. Kind 0 reads it and
 * requires a non-null layout value, kind 1 writes Unit into it, and any other kind writes false.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import androidx.compose.runtime.m1_2;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import preconditions.RequiredValueKt;

public final class j_2 implements Function0 {
    public final int a;
    public final m1_2 b;

    public j_2(m1_2 state, int kind) {
        this.a = kind;
        this.b = state;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                androidx.compose.ui.layout.q_2 it = (androidx.compose.ui.layout.q_2) this.b.getValue();
                // A null value becomes a failure with a fixed message. The
                // KotlinNothingValueException throw is reached only if fail returns.
                if (it == null) {
                    RequiredValueKt.fail("Required value was null.");
                    throw new KotlinNothingValueException();
                }
                return it;
            case 1:
                Unit unit = Unit.INSTANCE;
                // Writes the same Unit instance on every call and returns it.
                this.b.setValue(unit);
                return unit;
            default:
                this.b.setValue(Boolean.FALSE);
                Unit unit2 = Unit.INSTANCE;
                return unit2;
        }
    }
}
