/*
 * Holds flow settings with sentinel defaults and copies them onto one lazily created flow widget
 * in apply(). Styles, gaps and elements per row default to -1, alignments to 2, paddings to 0 and
 * biases to 0.5. apply() always writes orientation and wrap style, and writes each other setting
 * only when it differs from its default, then calls r(). A value left at its default is therefore
 * never written, so resetting a field to its default does not undo an earlier value on the reused
 * widget.
 */
package app.constraint.helpers;

import androidx.constraintlayout.core.state.State;

import java.util.HashMap;

/**
 * Helper that configures a flow widget.
 */
public final class FlowHelper extends androidx.constraintlayout.core.state.c_2 {

    public int wrapStyle;

    public int firstHorizontalStyle;

    public int firstVerticalStyle;

    public int lastHorizontalStyle;

    public int lastVerticalStyle;

    public int horizontalGap;

    public int verticalGap;

    public int horizontalAlign;

    public int verticalAlign;

    public int firstVerticalPadding;

    public int lastVerticalPadding;

    public int firstHorizontalPadding;

    public int lastHorizontalPadding;

    public int topPadding;

    public int bottomPadding;

    public int maxElementsPerRow;

    public int orientation;

    public float firstHorizontalBias;

    public float lastHorizontalBias;

    public float firstVerticalBias;

    public float lastVerticalBias;

    public HashMap<String, Float> verticalWeights;

    public HashMap<String, Float> horizontalBiases;

    public HashMap<String, Float> horizontalWeights;

    public androidx.constraintlayout.core.widgets.e_2 flow;

    /**
     * The three HashMap fields are not created here and stay null until assigned elsewhere.
     */
    public FlowHelper(State mState, State.Helper type) {
        super(mState, type);

        wrapStyle = 0;

        this.firstHorizontalStyle = -1;
        this.firstVerticalStyle = -1;
        this.lastHorizontalStyle = -1;
        this.lastVerticalStyle = -1;
        this.horizontalGap = -1;
        this.verticalGap = -1;
        this.horizontalAlign = 2;
        this.verticalAlign = 2;

        this.firstVerticalPadding = 0;
        this.lastVerticalPadding = 0;
        this.firstHorizontalPadding = 0;
        this.lastHorizontalPadding = 0;
        this.topPadding = 0;
        this.bottomPadding = 0;

        this.maxElementsPerRow = -1;

        this.orientation = 0;

        this.firstHorizontalBias = 0.5f;
        this.lastHorizontalBias = 0.5f;
        this.firstVerticalBias = 0.5f;
        this.lastVerticalBias = 0.5f;

        // Only VERTICAL_FLOW switches orientation to 1; every other helper type keeps 0.
        if(type == State.Helper.VERTICAL_FLOW) {
            this.orientation = 1;
        }
    }

    @Override
    public void apply() {
        androidx.constraintlayout.core.widgets.e_2 flow = (androidx.constraintlayout.core.widgets.e_2) s();
        a(flow);
        flow.a1 = orientation;
        flow.Y0 = wrapStyle;

        // -1 means leave the widget's own value; for example, 4 writes Z0 = 4.
        if(maxElementsPerRow != -1) {
            flow.Z0 = maxElementsPerRow;
        }

        // Zero means unset for each padding, so an explicit zero padding is never pushed onto the
        // widget.
        if(firstHorizontalPadding != 0) {
            flow.B0 = firstHorizontalPadding;
        }

        if(topPadding != 0) {
            flow.x0 = topPadding;
        }

        if(lastHorizontalPadding != 0) {
            flow.C0 = lastHorizontalPadding;
        }

        if(bottomPadding != 0) {
            flow.y0 = bottomPadding;
        }

        if(lastVerticalPadding != 0) {
            flow.U0 = lastVerticalPadding;
        }

        if(firstVerticalPadding != 0) {
            flow.V0 = firstVerticalPadding;
        }

        // Each bias is compared exactly with 0.5f, so a value of 0.5 leaves the widget's bias
        // untouched.
        if(h != 0.5f) {
            flow.O0 = h;
        }

        if(firstVerticalBias != 0.5f) {
            flow.Q0 = firstVerticalBias;
        }

        if(lastVerticalBias != 0.5f) {
            flow.S0 = lastVerticalBias;
        }

        if(i != 0.5f) {
            flow.P0 = i;
        }

        if(firstHorizontalBias != 0.5f) {
            flow.R0 = firstHorizontalBias;
        }

        if(lastHorizontalBias != 0.5f) {
            flow.T0 = lastHorizontalBias;
        }

        // Alignment 2 is the default and is skipped; any other value is written.
        if(verticalAlign != 2) {
            flow.W0 = verticalAlign;
        }

        if(horizontalAlign != 2) {
            flow.X0 = horizontalAlign;
        }

        if(firstHorizontalStyle != -1) {
            flow.J0 = firstHorizontalStyle;
        }

        if(firstVerticalStyle != -1) {
            flow.L0 = firstVerticalStyle;
        }

        if(lastHorizontalStyle != -1) {
            flow.N0 = lastHorizontalStyle;
        }

        if(lastVerticalStyle != -1) {
            flow.I0 = lastVerticalStyle;
        }

        if(horizontalGap != -1) {
            flow.K0 = horizontalGap;
        }

        if(verticalGap != -1) {
            flow.M0 = verticalGap;
        }

        r();
    }

    /**
     * Creates the flow widget on first use and returns that same instance afterwards, so apply()
     * always configures one widget.
     */
    @Override
    public p3.a_2 s() {
        if(flow == null) {
            flow = new androidx.constraintlayout.core.widgets.e_2();
        }

        return flow;
    }
}
