/*
 * Re-runs the dropdown menu box composable with a label, a state value, a modifier and content
 * captured at construction, as a Function2 that receives a composer and a changed value.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.m1_2;

import app.ui.card.BaseLabel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RenderLambda implements Function2 {

    public final BaseLabel arg1;
    public final m1_2 arg2;
    public final androidx.compose.ui.h_2 arg3;
    public final ComposableLambdaImpl arg4;
    public final int arg5;

    public RenderLambda(BaseLabel baseLabel, m1_2 state, androidx.compose.ui.h_2 modifier, ComposableLambdaImpl composableLambda, int changedFlags) {
        this.arg1 = baseLabel;
        this.arg2 = state;
        this.arg3 = modifier;
        this.arg4 = composableLambda;
        this.arg5 = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int $composer;
        Composer lambda3Composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Only the stored flags are used, with bit 1 forced on; the incoming changed value is read
        // and dropped.
        $composer = RecomposeScopeImplKt.updateChangedFlags(this.arg5 | 1);
        DropdownMenuBox.renderDropdownMenuBox(this.arg1, this.arg2, this.arg3, this.arg4, lambda3Composer, $composer);
        return Unit.INSTANCE;
    }
}
