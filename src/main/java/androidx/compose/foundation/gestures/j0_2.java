/*
 * Turns a pair of Float arguments into a call to kotlinx.coroutines g_2.e on the node's K1()
 * result, with a ScrollableNode$setScrollSemanticsActions$1$1 block that captures both floats and
 * the node. It ignores what g_2.e returns and always answers TRUE.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function2;

public final class j0_2 implements Function2 {
    public final ScrollableNode a;

    public j0_2(ScrollableNode scrollableNode) {
        this.a = scrollableNode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments must be Float instances; anything else fails here with ClassCastException
        // before g_2.e is reached.
        float floatValue = ((Float) obj).floatValue();
        float floatValue2 = ((Float) obj2).floatValue();
        kotlinx.coroutines.g_2.e(this.a.K1(), null, null, new ScrollableNode$setScrollSemanticsActions$1$1(this.a, floatValue, floatValue2, null), 3);
        return Boolean.TRUE;
    }
}
