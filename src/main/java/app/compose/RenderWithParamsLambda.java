/*
 * Re-runs the nav badge box composable with the type, modifier, int flag, two colors and content
 * captured at construction, passing on the composer it is invoked with.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RenderWithParamsLambda implements Function2 {

    public final androidx.compose.ui.h_2 arg1;
    public final int arg2;
    public final long arg3;
    public final long arg4;
    public final ComposableLambdaImpl arg5;
    public final int arg6;
    public final int arg7;
    public final int type;

    /**
     * Here type is not a case selector; it is forwarded as the first argument of the call.
     */
    public RenderWithParamsLambda(int type, androidx.compose.ui.h_2 modifier, int flags, long containerColor, long contentColor, ComposableLambdaImpl composableLambda, int dirtyFlags, int defaultFlags) {
        this.type = type;
        this.arg1 = modifier;
        this.arg2 = flags;
        this.arg3 = containerColor;
        this.arg4 = contentColor;
        this.arg5 = composableLambda;
        this.arg6 = dirtyFlags;
        this.arg7 = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int $composer;
        Composer lambda3Composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // arg6, not arg2, supplies the changed flags with 1 ORed in; arg2 goes through as an
        // ordinary argument and arg7 is passed unchanged last.
        $composer = RecomposeScopeImplKt.updateChangedFlags(this.arg6 | 1);
        NavBadgeBox.renderNavBadgeBox(this.type, this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, lambda3Composer, $composer, this.arg7);
        return Unit.INSTANCE;
    }
}
