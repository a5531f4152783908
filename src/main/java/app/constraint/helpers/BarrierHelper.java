/*
 * Configures a barrier widget from a direction and a margin. apply() maps the direction onto the
 * barrier's integer side and copies the margin. s() creates the one barrier widget lazily and
 * reuses it, so repeated apply() calls adjust the same widget.
 */
package app.constraint.helpers;

import androidx.constraintlayout.core.state.State;

/**
 * Helper that wraps a given widget set into a barrier.
 */
public final class BarrierHelper extends androidx.constraintlayout.core.state.c_2 {

    public State.Direction direction;

    public int margin = 0;

    public androidx.constraintlayout.core.widgets.a_2 barrier;

    public BarrierHelper(State mState) {
        super(mState, State.Helper.BARRIER);
    }

    @Override
    public void apply()
    {
        androidx.constraintlayout.core.widgets.a_2 barrier = (androidx.constraintlayout.core.widgets.a_2) s();
        int iDirection = 0;
        // END and RIGHT map to 1, TOP to 2 and BOTTOM to 3; START, LEFT and any other value keep
        // 0. direction must be set before apply(), because switching on a null enum throws
        // NullPointerException.
        switch (direction) {
            case END:
            case RIGHT:
                iDirection = 1;
                break;
            case TOP:
                iDirection = 2;
                break;
            case BOTTOM:
                iDirection = 3;
                break;
            default:
                break;
        }

        barrier.x0 = iDirection;
        barrier.z0 = margin;
    }

    @Override
    public androidx.constraintlayout.core.state.a_2 k(int margin) {
        this.margin = margin;
        return this;
    }

    @Override
    public androidx.constraintlayout.core.state.a_2 l(Float margin) {
        this.margin = k0.c(margin);
        return this;
    }

    /**
     * The widget is created on the first call and then reused, so settings from earlier apply()
     * calls stay on it.
     */
    @Override
    public p3.a_2 s() {
        if (barrier == null)
        {
            barrier = new androidx.constraintlayout.core.widgets.a_2();
        }
        return barrier;
    }
}
