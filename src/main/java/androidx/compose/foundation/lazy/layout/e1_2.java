/*
 * A one-argument callback with two bodies chosen by kind. Kind 0 checks an Integer index against
 * getItemCount of the d0_2 returned by the node's o, then passes a
 * LazyLayoutSemanticsModifierNode$updateCachedSemanticsValues$3$2 block with that node and index,
 * along with K1(), to kotlinx.coroutines.g_2.e and answers TRUE. Other kinds wrap target in a new
 * a2_2 with 1.
 */
package androidx.compose.foundation.lazy.layout;

import androidx.compose.animation.core.a2_2;

import errors.Errors;

import kotlin.jvm.functions.Function1;

import text.StringBuilders;

public final class e1_2 implements Function1 {
    public final int kind;
    public final Object target;

    public e1_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                final LazyLayoutSemanticsModifierNode node = (LazyLayoutSemanticsModifierNode) this.target;
                final int intValue = (Integer) value;
                final d0_2 itemProvider = node.o.invoke();
                // The valid range is 0 to getItemCount() - 1. With 5 items, both -1 and 5 reach
                // Errors.fail with a message ending in "[0, 5)". getItemCount is called a second
                // time to build that message.
                if (intValue < 0 || intValue >= itemProvider.getItemCount()) {
                    Errors.fail(StringBuilders.build(intValue, "Can't scroll to index ", ", it is out of bounds [0, ")
                            .append(itemProvider.getItemCount()).append(')').toString());
                }
                kotlinx.coroutines.g_2.e(node.K1(), null, null,
                        new LazyLayoutSemanticsModifierNode$updateCachedSemanticsValues$3$2(node, intValue, null), 3);
                return Boolean.TRUE;
            default:
                // Any kind other than 0 lands here, and target must then be an a0_2.a_2.
                return new a2_2((a0_2.a_2) this.target, 1);
        }
    }
}
