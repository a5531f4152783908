/*
 * Mirrors the horizontal helper for the vertical sides. For every reference in m0 it resolves a
 * widget through k0.b and calls h(). Each side then takes the first non-null of two inherited
 * targets, else Integer 0. bias defaults to 0f, so unless it is set to exactly 0.5 each widget
 * gets i = bias.
 */
package app.constraint.helpers;

import androidx.constraintlayout.core.state.State;

public final class VerticalAlignHelper extends androidx.constraintlayout.core.state.c_2 {

    public float bias;

    public VerticalAlignHelper(State mState, State.Helper type) {
        super(mState, type);
    }

    @Override
    public void apply() {
        Integer start = 0;
        Integer end = 0;

        for (Object ref : m0) {
            androidx.constraintlayout.core.state.a_2 widget = k0.b(ref);
            widget.h();

            // R takes precedence over S. The S branch records TOP_TO_BOTTOM in d0.
            if (R != null) {
                widget.p(R);
            } else if (S != null) {
                widget.d0 = State.Constraint.TOP_TO_BOTTOM;
                widget.S = S;
            } else {
                widget.p(start);
            }

            // U takes precedence over V. The U branch records BOTTOM_TO_TOP in d0.
            if (U != null) {
                widget.d0 = State.Constraint.BOTTOM_TO_TOP;
                widget.U = U;
            } else if (V != null) {
                widget.e(V);
            } else {
                widget.e(end);
            }

            if (bias != 0.5f) {
                widget.i = bias;
            }
        }
    }
}
