/*
 * Draws a captured brush into a g2.b_2 scope along one of three paths. When inverted is set, it
 * does a full draw. When the float in the upper half of color is below threshold, it draws inside
 * a region shrunk by the inset. Otherwise it draws at the captured topLeft and size with the
 * captured style.
 */
package androidx.compose.foundation;

import g2.a_2$b;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClippedDrawLambda implements Function1 {
    public final boolean inverted;
    public final androidx.compose.ui.graphics.u_2 brush;
    public final long color;
    public final float threshold;
    public final float inset;
    public final long topLeft;
    public final long size;
    public final g2.h_2 drawStyle;

    public ClippedDrawLambda(boolean inverted, androidx.compose.ui.graphics.u_2 brush, long color, float threshold, float inset, long topLeft, long size, g2.h_2 drawStyle) {
        this.inverted = inverted;
        this.brush = brush;
        this.color = color;
        this.threshold = threshold;
        this.inset = inset;
        this.topLeft = topLeft;
        this.size = size;
        this.drawStyle = drawStyle;
    }

    @Override
    public final Object invoke(Object obj) {
        g2.b_2 scope = (g2.b_2) obj;
        scope.G1();
        // inverted takes precedence: threshold, inset, topLeft, size and drawStyle are not read on
        // this path.
        if (this.inverted) {
            g2.d_2.h0(scope, this.brush, 0L, 0L, this.color, null, 246);
        } else {
            // The high 32 bits of color are reinterpreted as a float. For example, 2.0 against a
            // threshold of 3.0 takes the inset path, while 3.0 or more falls to the final branch.
            if (Float.intBitsToFloat((int) (this.color >> 32)) < this.threshold) {
                float scopeWidth = Float.intBitsToFloat((int) (scope.b() >> 32));
                long scopeSize = scope.b();
                float inset = this.inset;
                // Both float halves of scope.b() lose the inset once; for example, a 100 by 80
                // size with inset 4 gives 96 and 76.
                float width = scopeWidth - inset;
                float height = Float.intBitsToFloat((int) (scopeSize & 0xFFFFFFFFL)) - inset;
                a_2$b drawContext = scope.n1();
                // The size is captured before the clip so the finally block can hand it back to
                // a50.e_2.r even if drawing throws.
                long previousSize = drawContext.d();
                drawContext.a().j();
                try {
                    // clip out the inset border area before drawing
                    drawContext.a.b(inset, inset, width, height, 0);
                    g2.d_2.h0(scope, this.brush, 0L, 0L, this.color, null, 246);
                } finally {
                    a50.e_2.r(drawContext, previousSize);
                }
            } else {
                // Only this path passes topLeft, size and drawStyle, with color combined with
                // threshold through j_2.a.
                g2.d_2.h0(scope, this.brush, this.topLeft, this.size, j_2.a(this.color, this.threshold), this.drawStyle, 208);
            }
        }
        return Unit.INSTANCE;
    }
}
