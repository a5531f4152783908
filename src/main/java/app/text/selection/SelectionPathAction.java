/*
 * Given a SelectionLayoutInfo, builds the selection outline for a stored text range and hands it
 * on together with target. invoke maps the stored offsets through the layout info, checks them
 * against the text length, asks the layout for the selection path and shifts that path down by the
 * layout's vertical offset. It then wraps the path and passes it an offset of (0, fraction).
 */
package app.text.selection;

import android.graphics.Path;

import app.checks.Assertions;
import app.support.MessageFormatter;
import app.text.layout.TextLayoutHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionPathAction implements Function1 {
    public final androidx.compose.ui.graphics.l_2 target;
    public final int start;
    public final int end;

    public SelectionPathAction(androidx.compose.ui.graphics.l_2 target, int start, int end) {
        this.target = target;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke(Object obj) {
        SelectionLayoutInfo selectionLayoutInfo = (SelectionLayoutInfo) obj;
        androidx.compose.ui.text.a_2 text = selectionLayoutInfo.text;
        int start = selectionLayoutInfo.mapOffset(this.start);
        int end = selectionLayoutInfo.mapOffset(this.end);
        CharSequence charSequence = text.e;
        // The check requires 0 <= start <= end <= length; for example, a mapped start of 3 and end
        // of 2 fails on any text.
        if (start < 0 || start > end || end > charSequence.length()) {
            Assertions.fail(MessageFormatter.build(start, end, "start(", ") or end(", ") is out of range [0..").append(charSequence.length()).append("], or start > end!").toString());
        }
        Path path = new Path();
        TextLayoutHolder textLayoutHolder = text.d;
        textLayoutHolder.layout.getSelectionPath(start, end, path);
        int i = textLayoutHolder.verticalOffset;
        // Skipping a zero offset or an empty path avoids a needless transform; a verticalOffset of
        // 12 moves every point of the path down by 12.
        if (i != 0 && !path.isEmpty()) {
            path.offset(0.0f, (float) i);
        }
        androidx.compose.ui.graphics.l_2 l_2 = new androidx.compose.ui.graphics.l_2(path);
        float f2 = selectionLayoutInfo.fraction;
        // Packs the (0, f2) offset into a single long: x in the high 32 bits, y in the low 32 bits
        l_2.u((((long) Float.floatToRawIntBits(0.0f)) << 32) | (((long) Float.floatToRawIntBits(f2)) & 0xffffffffL));
        androidx.compose.ui.graphics.Path.q(this.target, l_2);
        // Returns Unit.INSTANCE, Kotlin's value for a function with no meaningful result.
        return Unit.INSTANCE;
    }
}
