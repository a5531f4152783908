/*
 * Stores the arguments of a ButtonsKt.ToggleButton call, including selected and two
 * AppButtonColors for the start and end shapes, so the call can be replayed later against a
 * composer. Unlike its sibling wrappers, it keeps no flags or changed fields.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.u2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StyledLambda implements Function2<m_2, Integer, Unit> {
    public final Function0<Unit> onClick;
    public final androidx.compose.ui.h_2 modifier;
    public final boolean enabled;
    public final boolean selected;
    public final ButtonSpec colors;
    public final AppButtonColors startShape;
    public final AppButtonColors endShape;
    public final ComposableLambdaImpl content;

    public StyledLambda(Function0<Unit> function0, androidx.compose.ui.h_2 modifier, boolean enabled, boolean selected, ButtonSpec buttonSpec, AppButtonColors shape, AppButtonColors shape2, ComposableLambdaImpl composableLambdaImpl, int arrangement) {
        this.onClick = function0;
        this.modifier = modifier;
        this.enabled = enabled;
        this.selected = selected;
        this.colors = buttonSpec;
        this.startShape = shape;
        this.endShape = shape2;
        this.content = composableLambdaImpl;
    }

    @Override
    public final Unit invoke(m_2 composer, Integer n) {
        // Replays ToggleButton with the composer given at invoke time, passing a fixed value
        // through u2_2.a rather than a stored one, and no separate changed argument.
        ButtonsKt.ToggleButton(this.onClick, this.modifier, this.enabled, this.selected, this.colors, this.startShape, this.endShape, this.content, composer, u2_2.a(12582913));
        return Unit.INSTANCE;
    }
}
