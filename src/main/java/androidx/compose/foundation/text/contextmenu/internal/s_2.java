/*
 * Restarts the dropdown provider's b function with the captured index, offset and changed bits
 * each time it is invoked. The first argument is cast to the composer; the second is unboxed only
 * as a type check. The captured bits go through with bit 0 set, so 2 becomes 3.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import androidx.compose.runtime.u2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class s_2 implements Function2 {
    public final int a;
    public final long b;
    public final int c;

    public s_2(int index, long offset, int changed) {
        this.a = index;
        this.b = offset;
        this.c = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed2) {
        ((Number) changed2).intValue();
        DefaultTextContextMenuDropdownProvider_androidKt.b(this.a, this.b, (androidx.compose.runtime.m_2) composer, u2_2.a(this.c | 1));
        return Unit.INSTANCE;
    }
}
