/*
 * Stores the spec, colors, modifier and content of a ButtonsKt.StyledSurface call so the call can
 * be replayed later against a composer. The constructor's int arguments named arrangement and
 * shape2 land in flags and changed.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.u2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconLambda implements Function2<m_2, Integer, Unit> {
    public final ButtonSpec item;
    public final AppButtonColors shape;
    public final androidx.compose.ui.h_2 modifier;
    public final ComposableLambdaImpl content;
    public final int flags;
    public final int changed;

    public IconLambda(ButtonSpec buttonSpec, AppButtonColors shape, androidx.compose.ui.h_2 modifier, ComposableLambdaImpl composableLambdaImpl, int arrangement, int shape2) {
        this.item = buttonSpec;
        this.shape = shape;
        this.modifier = modifier;
        this.content = composableLambdaImpl;
        this.flags = arrangement;
        this.changed = shape2;
    }

    @Override
    public final Unit invoke(m_2 composer, Integer n) {
        // Replays StyledSurface with the composer given at invoke time, with bit 0 ORed into flags
        // first, so a stored 0 becomes 1.
        ButtonsKt.StyledSurface(this.item, this.shape, this.modifier, this.content, composer, u2_2.a(this.flags | 1), this.changed);
        return Unit.INSTANCE;
    }
}
