/*
 * Re-issues a StyledText call with a stored text, modifier, color and flag words whenever invoked
 * with a Composer, ignoring the second argument.
 */
package com.cytadex.feature.tripplan.ui.content.misc;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TripPlanTextContentWithColor implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final long color;
    /**
     * ORed with 1 before u2_2.a, so 4 becomes 5 and 5 stays 5.
     */
    public final int changed;
    /**
     * Given to StyledText unchanged, as its last argument.
     */
    public final int defaults;

    public TripPlanTextContentWithColor(final String text, final Modifier modifier, final long color, final int changed, final int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        final Composer composer = (Composer) o;
        TripPlanMiscKt.StyledText(
                text,
                modifier,
                color,
                composer,
                u2_2.a(changed | 1),
                defaults);
        return Unit.a;
    }
}
