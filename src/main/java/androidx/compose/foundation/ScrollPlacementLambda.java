/*
 * Places a layout at an offset that follows a scroll position. invoke reads the current value from
 * state, clamps it to the range 0 to limit, negates it, and places scope along the axis chosen by
 * state.p.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.f3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScrollPlacementLambda implements Function1 {
    public final v1_2 state;
    public final int limit;
    public final androidx.compose.ui.layout.e1_2 scope;

    public ScrollPlacementLambda(v1_2 state, int limit, androidx.compose.ui.layout.e1_2 scope) {
        this.state = state;
        this.limit = limit;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.compose.ui.layout.e1_2.a_2 placementScope = (androidx.compose.ui.layout.e1_2.a_2) obj;
        // Negative readings become 0 and readings above limit become limit; the result is then
        // negated. For example, with limit 100, a reading of 150 gives -100 and a reading of -5
        // gives 0.
        int scrolled = ((f3_2) this.state.o.a).n();
        if (scrolled < 0) {
            scrolled = 0;
        }
        int value = -(scrolled > this.limit ? this.limit : scrolled);
        // When state.p is true the offset goes to y and x stays 0; otherwise it goes to x and y
        // stays 0.
        int x = this.state.p ? 0 : value;
        int y = this.state.p ? value : 0;
        // placementScope.a is set to true just before w places scope and back to false right
        // after.
        placementScope.a = true;
        androidx.compose.ui.layout.e1_2.a_2.w(placementScope, this.scope, x, y);
        Unit unit = Unit.INSTANCE;
        placementScope.a = false;
        return Unit.INSTANCE;
    }
}
