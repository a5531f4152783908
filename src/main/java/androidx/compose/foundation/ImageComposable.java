/*
 * Replays an image composable call with the painter, content description, modifier, alignment,
 * content scale, alpha and color filter it captured. invoke casts its first argument to a Composer
 * and forwards everything to s0_2.a, along with one adjusted flag word and one untouched flag
 * word.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageComposable implements Function2 {
    public final Painter painter;
    public final String contentDescription;
    public final androidx.compose.ui.h_2 modifier;
    public final androidx.compose.ui.d_2 alignment;
    public final androidx.compose.ui.layout.f_2 contentScale;
    public final float alpha;
    public final androidx.compose.ui.graphics.c0_2 colorFilter;
    public final int changed;
    public final int changedDefault;

    public ImageComposable(Painter painter, String contentDescription, androidx.compose.ui.h_2 modifier, androidx.compose.ui.d_2 alignment, androidx.compose.ui.layout.f_2 contentScale, float alpha, androidx.compose.ui.graphics.c0_2 colorFilter, int changed, int changedDefault) {
        this.painter = painter;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = alpha;
        this.colorFilter = colorFilter;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is cast to Integer and getClass is called on it. A non-Integer
        // throws ClassCastException, and null throws NullPointerException.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // changed gets its lowest bit set before updateChangedFlags, so 4 becomes 5, while
        // changedDefault reaches s0_2.a unchanged.
        s0_2.a(this.painter, this.contentDescription, this.modifier, this.alignment, this.contentScale, this.alpha, this.colorFilter, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedDefault);
        return Unit.INSTANCE;
    }
}
