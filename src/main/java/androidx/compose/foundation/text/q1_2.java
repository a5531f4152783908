/*
 * Builds a cursor modifier during composition. It keeps a CursorAnimationState that is rebuilt
 * whenever a boolean composition local changes. It returns a drawing modifier built from r1_2 only
 * when four conditions hold: another local's a() is true, the layout state's b() is true, the
 * range is collapsed and the brush is drawable. On that path it also passes the text, the range
 * and a lambda holding the state to r0_2.e. Otherwise it returns the empty modifier.
 */
package androidx.compose.foundation.text;

import androidx.compose.foundation.text.input.internal.CursorAnimationState;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.m_2$a_2$a;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.input.f0_2;
import androidx.compose.ui.text.input.y_2;

import composables.ComposableFunction3;
import textmodel.PackedTextRange;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class q1_2 implements ComposableFunction3 {
    public final androidx.compose.ui.graphics.u_2 a;
    public final g1_2 b;
    public final f0_2 c;
    public final y_2 d;

    public q1_2(androidx.compose.ui.graphics.u_2 brush, g1_2 textLayoutState, f0_2 textFieldState, y_2 offsetMapping) {
        this.a = brush;
        this.b = textLayoutState;
        this.c = textFieldState;
        this.d = offsetMapping;
    }

    @Override
    public final Object invoke(Object receiver, Object inner, Object o3) {
        androidx.compose.ui.h_2 modifier = (androidx.compose.ui.h_2) receiver;
        m_2 composer = (m_2) inner;
        ((Integer) o3).intValue();
        composer.M(-84507373);
        // A new value of this local makes the check report a change, so the state is recreated
        // with that value. The sentinel m_2.a_2.a covers the case where nothing is stored yet.
        boolean localValue = (Boolean) composer.N(CompositionLocalsKt.w);
        boolean keyChanged = composer.b(localValue);
        Object cursorState = composer.x();
        m_2$a_2$a empty = m_2.a_2.a;
        if (keyChanged || cursorState == empty) {
            cursorState = new CursorAnimationState(localValue);
            composer.q(cursorState);
        }
        CursorAnimationState state = (CursorAnimationState) cursorState;
        androidx.compose.ui.graphics.u_2 brush = this.a;
        // drawFlag is 0 only for a brush that is an f1_2 whose a field equals 16L. Every other
        // brush, including other f1_2 values, gives 1.
        int drawFlag = brush instanceof androidx.compose.ui.graphics.f1_2 && ((androidx.compose.ui.graphics.f1_2) brush).a == 16L ? 0 : 1;
        androidx.compose.ui.h_2 result;
        // All four conditions must hold. If any one fails, the else branch returns the empty
        // modifier and the cursor state goes unused.
        if (((androidx.compose.ui.platform.l2_2) composer.N(CompositionLocalsKt.t)).a() && this.b.b() && PackedTextRange.isCollapsed(this.c.b) && drawFlag != 0) {
            composer.M(-707487962);
            f0_2 textFieldValue = this.c;
            boolean stateChanged = composer.z(state);
            Object cursorLambda = composer.x();
            if (stateChanged || cursorLambda == empty) {
                cursorLambda = new TextFieldCursorKt$cursor$1$1$1(state, null);
                composer.q(cursorLambda);
            }
            androidx.compose.runtime.r0_2.e(textFieldValue.a, new PackedTextRange(textFieldValue.b), (Function2) cursorLambda, composer);
            boolean stateChangedAgain = composer.z(state);
            y_2 offsetMapping = this.d;
            // The draw lambda is rebuilt when the state, offset mapping, text value, layout state
            // or brush changes. The non-short-circuit ORs run every check rather than stopping at
            // the first change.
            boolean changed = stateChangedAgain | composer.z(offsetMapping) | composer.L(textFieldValue) | composer.z(this.b) | composer.L(brush);
            g1_2 layoutState = this.b;
            Object drawLambda = composer.x();
            if (changed || drawLambda == empty) {
                r1_2 drawBlock = new r1_2(state, offsetMapping, textFieldValue, layoutState, brush);
                composer.q(drawBlock);
                drawLambda = drawBlock;
            }
            result = androidx.compose.ui.draw.j_2.c(modifier, (Function1) drawLambda);
            composer.G();
        } else {
            // Each branch pairs its own M key with a G, and the final G pairs with the M at entry.
            composer.M(-705473241);
            composer.G();
            result = androidx.compose.ui.h_2.a_2.a;
        }
        composer.G();
        return result;
    }
}
