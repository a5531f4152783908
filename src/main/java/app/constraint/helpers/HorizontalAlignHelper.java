/*
 * For every reference in m0, resolves a widget through k0.b and calls g() on it. It then
 * constrains each side to the first non-null of two inherited targets, or to Integer 0 when both
 * are null. bias starts at 0f because the constructor never sets it, so unless it is set to
 * exactly 0.5 every widget gets h = bias, 0 by default.
 */
package app.constraint.helpers;

import androidx.constraintlayout.core.state.State;

public final class HorizontalAlignHelper extends androidx.constraintlayout.core.state.c_2 {

    public float bias;

    public HorizontalAlignHelper(State mState, State.Helper type)
    {
        super(mState, type);
    }

    @Override
    public void apply()
    {
        Integer top = 0;
        Integer bottom = 0;
        for (Object ref : m0) {
            androidx.constraintlayout.core.state.a_2 widget = k0.b(ref);
            widget.g();

            // N takes precedence over O. Using O also sets d0 to START_TO_END before storing the
            // target.
            if (N != null) {
                widget.o(N);
            } else if (O != null) {
                widget.d0 = State.Constraint.START_TO_END;
                widget.O = O;
            } else {
                widget.o(top);
            }

            // P takes precedence over Q, and the P branch records END_TO_START in d0.
            if (P != null) {
                widget.d0 = State.Constraint.END_TO_START;
                widget.P = P;
            } else if (Q != null) {
                widget.i(Q);
            } else {
                widget.i(bottom);
            }

            if (bias != 0.5f) {
                widget.h = bias;
            }
        }
    }
}
