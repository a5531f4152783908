/*
 * Draws a captured brush at a captured offset and size, with a captured style, into the g2.b_2
 * scope passed to invoke, then returns Unit.
 */
package androidx.compose.foundation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BrushDrawLambda implements Function1 {
    public final androidx.compose.ui.graphics.u_2 brush;
    public final long offset;
    public final long size;
    public final g2.e_2 drawStyle;

    public BrushDrawLambda(androidx.compose.ui.graphics.u_2 brush, long offset, long size, g2.e_2 drawStyle) {
        this.brush = brush;
        this.offset = offset;
        this.size = size;
        this.drawStyle = drawStyle;
    }

    @Override
    public final Object invoke(Object obj) {
        g2.b_2 scope = (g2.b_2) obj;
        // G1 is called on the scope before the draw, so it runs first on every invocation.
        scope.G1();
        // Besides the captured values, the call passes 0.0F and the constant 104 unchanged on each
        // invocation.
        g2.d_2.B(scope, this.brush, this.offset, this.size, 0.0F, this.drawStyle, 104);
        return Unit.INSTANCE;
    }
}
