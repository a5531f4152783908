/*
 * Function2 that stores list layout arguments and replays them into y_2.a with whatever composer
 * it is called with. Its constructor takes the same parameters, in the same order, as b_2's mode 0
 * constructor. Unlike that mode, both ints go through u2_2.a here, not just the first one.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.j1_2;
import androidx.compose.runtime.u2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unit.Density;

public final class v_2 implements Function2 {
    public final androidx.compose.ui.h_2 a;
    public final p0_2 b;
    public final Density c;
    public final androidx.compose.foundation.gestures.q_2 d;
    public final boolean e;
    public final j1_2 f;
    public final androidx.compose.ui.d_2.b_2 g;
    public final androidx.compose.foundation.layout.a_2.l_2 h;
    public final Function1 i;
    /**
     * Passed to y_2.a with its lowest bit set.
     */
    public final int j;
    /**
     * Passed to y_2.a through u2_2.a without setting any bit.
     */
    public final int k;

    public v_2(int i, int i2, j1_2 paddingValues, androidx.compose.foundation.gestures.q_2 flingBehavior, androidx.compose.foundation.layout.a_2.l_2 vertical, p0_2 lazyListItemProvider, androidx.compose.ui.d_2.b_2 horizontal, androidx.compose.ui.h_2 modifier, Density density, Function1 function1, boolean z) {
        this.a = modifier;
        this.b = lazyListItemProvider;
        this.c = density;
        this.d = flingBehavior;
        this.e = z;
        this.f = paddingValues;
        this.g = horizontal;
        this.h = vertical;
        this.i = function1;
        this.j = i;
        this.k = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
        ((Integer) obj2).getClass();
        // y_2.a's argument order differs from field order: the two flag ints first, then f, d, h,
        // b, the composer, g, a, c, i and e.
        y_2.a(u2_2.a(this.j | 1), u2_2.a(this.k), this.f, this.d, this.h, this.b, composer, this.g, this.a, this.c, this.i, this.e);
        return Unit.INSTANCE;
    }
}
