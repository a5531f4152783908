/*
 * Adapts a call to ButtonKt.OutlinedButton to a two-argument function: the click handler,
 * modifier, shape, enabled flag and content are captured at construction, and each invoke passes
 * them on with the Composer it receives and a fixed changed-flags value.
 */
package app.compose.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.graphics.e1_2;
import androidx.compose.ui.h_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    public ComposeContentLambda(Function0 function0, h_2 modifier, e1_2 shape, boolean enabled, ComposableLambdaImpl content, int i) {
        this.onClick = function0;
        this.modifier = modifier;
        this.shape = shape;
        this.enabled = enabled;
        this.content = content;

    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Composer comes first; the second argument is cast to Integer and dereferenced on the
        // next line, so null or another type throws, but its value is not used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changedFlags = u2_2.a(196609);
        ButtonKt.OutlinedButton(this.onClick, modifier, this.shape, enabled, content, composer, changedFlags);
        return Unit.INSTANCE;
    }

    public final Function0 onClick;
    public final h_2 modifier;
    public final e1_2 shape;
    public final boolean enabled;
    public final ComposableLambdaImpl content;
}
