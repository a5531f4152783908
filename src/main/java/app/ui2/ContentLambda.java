/*
 * Stores every argument of a ButtonsKt.TonalButton call, with the content held as a
 * ComposableLambdaImpl, so the call can be replayed later against a composer. The constructor's
 * int arguments named colors and shape2 land in flags and changed.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.u2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2<m_2, Integer, Unit> {
    public final Function0<Unit> onClick;
    public final androidx.compose.ui.h_2 modifier;
    public final boolean enabled;
    public final ButtonSpec colors;
    public final AppButtonColors shape;
    public final ComposableLambdaImpl content;
    public final int flags;
    public final int changed;

    public ContentLambda(Function0<Unit> function0, androidx.compose.ui.h_2 modifier, boolean enabled, ButtonSpec buttonSpec, AppButtonColors shape, ComposableLambdaImpl composableLambdaImpl, int colors, int shape2) {
        this.onClick = function0;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = buttonSpec;
        this.shape = shape;
        this.content = composableLambdaImpl;
        this.flags = colors;
        this.changed = shape2;
    }

    @Override
    public final Unit invoke(m_2 composer, Integer n) {
        // Replays TonalButton with the composer given at invoke time. Bit 0 is ORed into flags
        // before it goes through u2_2.a, so a stored 4 is passed as 5, while changed is forwarded
        // as stored.
        ButtonsKt.TonalButton(this.onClick, this.modifier, this.enabled, this.colors, this.shape, this.content, composer, u2_2.a(this.flags | 1), this.changed);
        return Unit.INSTANCE;
    }
}
