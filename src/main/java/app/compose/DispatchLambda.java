/*
 * Replays one of three composable calls with arguments captured at construction: a button, an
 * image resource or a dismissible dialog, chosen by type. The first constructor takes the case
 * from its last int argument. The second always selects the dialog and stores its arguments in a
 * different slot order. Each invoke casts the slots back to the types its case expects, ORs 1 into
 * the saved changed flags and passes the saved default flags unchanged.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.graphics.b0_2;

import app.compose2.ImageResourceKt;
import app.ui2.CytadexButtonColors;

import dialogs.DismissibleDialogs;

import images.ImageResource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DispatchLambda implements Function2 {

    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final int arg4;
    public final int arg5;
    public final int type;

    /**
     * The last argument is the case selector, so 0 gives the button, 1 the image resource and any
     * other value the dialog.
     */
    public DispatchLambda(Object firstArg, androidx.compose.ui.h_2 modifier, Object thirdArg, int flags, int defaultFlags, int dirtyFlags) {
        this.type = dirtyFlags;
        this.arg1 = firstArg;
        this.arg2 = modifier;
        this.arg3 = thirdArg;
        this.arg4 = flags;
        this.arg5 = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int $composer;
        switch (this.type) {
            case 0:
                CytadexButtonColors cytadexButtonColors = (CytadexButtonColors) this.arg1;
                androidx.compose.ui.h_2 modifier = (androidx.compose.ui.h_2) this.arg2;
                Function0 onClick = (Function0) this.arg3;
                Composer lambda6Composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // ORing in 1 sets the low bit, which Compose reads as forcing this call to run
                // again instead of skipping it.
                $composer = RecomposeScopeImplKt.updateChangedFlags(this.arg4 | 1);
                int defaultFlags = this.arg5;
                CytadexButton.renderCytadexButton(cytadexButtonColors, modifier, onClick, lambda6Composer, $composer, defaultFlags);
                return Unit.INSTANCE;
            case 1:
                ImageResource imageResource = (ImageResource) this.arg1;
                androidx.compose.ui.h_2 modifier2 = (androidx.compose.ui.h_2) this.arg2;
                b0_2 colorFilter = (b0_2) this.arg3;
                Composer lambda7Composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                $composer = RecomposeScopeImplKt.updateChangedFlags(this.arg4 | 1);
                int defaultFlags2 = this.arg5;
                ImageResourceKt.renderImageResource(imageResource, modifier2, colorFilter, lambda7Composer, $composer, defaultFlags2);
                return Unit.INSTANCE;
            // Covers type 2 from the second constructor and any other value passed to the first.
            default:
                Function0 onDismissRequest = (Function0) this.arg3;
                androidx.compose.ui.window.h_2 properties = (androidx.compose.ui.window.h_2) this.arg1;
                ComposableLambdaImpl composableLambda = (ComposableLambdaImpl) this.arg2;
                Composer lambda8Composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int $changed;
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.arg4 | 1);
                int $force;
                $force = this.arg5;
                DismissibleDialogs.DismissibleDialog(onDismissRequest, properties, composableLambda, lambda8Composer, $changed, $force);
                return Unit.INSTANCE;
        }
    }

    /**
     * Slots are filled out of parameter order so the default case finds the dismiss callback in
     * arg3, the properties in arg1 and the content in arg2.
     */
    public DispatchLambda(Function0 onDismissRequest, androidx.compose.ui.window.h_2 properties, ComposableLambdaImpl content, int flags, int defaultFlags) {
        this.type = 2;
        this.arg3 = onDismissRequest;
        this.arg1 = properties;
        this.arg2 = content;
        this.arg4 = flags;
        this.arg5 = defaultFlags;
    }
}
