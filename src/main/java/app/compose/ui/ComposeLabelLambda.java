/*
 * Adapts a call to ButtonKt.ColoredButton to a two-argument function, passing the captured click
 * handler, modifier, shape, enabled flag and content together with the invoked Composer and flags
 * derived from the changed bits given at construction.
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

public final class ComposeLabelLambda implements Function2 {
    public ComposeLabelLambda(Function0 function0, h_2 modifier, e1_2 shape, boolean enabled, ComposableLambdaImpl content, int changedBits) {
        this.onClick = function0;
        this.modifier = modifier;
        this.shape = shape;
        this.enabled = enabled;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Sets the lowest bit before u2_2.a converts the value, e.g. changedBits 6 becomes 7; the
        // Integer argument cast just above is checked for type and null but never read.
        int changedFlags = u2_2.a(changedBits | 1);
        ButtonKt.ColoredButton(onClick, modifier, shape, enabled, content, composer, changedFlags);
        return Unit.INSTANCE;
    }

    public final Function0 onClick;
    public final h_2 modifier;
    public final boolean enabled;
    public final ComposableLambdaImpl content;
    public final int changedBits;
    public final e1_2 shape;
}
