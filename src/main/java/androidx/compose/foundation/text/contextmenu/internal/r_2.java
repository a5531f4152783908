/*
 * Restarts one of two composable calls with a captured modifier, content lambda and changed bits:
 * kind 0 calls the dropdown provider's d and any other kind calls a0_2.b. The boxed flags passed
 * to invoke are unboxed only as a type check and then discarded. Both calls get the captured bits
 * with bit 0 set, so captured 0 becomes 1.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.u2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class r_2 implements Function2 {
    public final int a;
    public final androidx.compose.ui.h_2 b;
    public final ComposableLambdaImpl c;
    public final int d;

    public r_2(androidx.compose.ui.h_2 modifier, ComposableLambdaImpl content, int changed, int kind) {
        this.a = kind;
        this.b = modifier;
        this.c = content;
        this.d = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed2) {
        switch (this.a) {
            case 0:
                ((Integer) changed2).intValue();
                DefaultTextContextMenuDropdownProvider_androidKt.d(this.b, this.c, (androidx.compose.runtime.m_2) composer, u2_2.a(this.d | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) changed2).intValue();
                a0_2.b(this.b, this.c, (androidx.compose.runtime.m_2) composer, u2_2.a(this.d | 1));
                return Unit.INSTANCE;
        }
    }
}
