/*
 * Replays a DistanceText call with a stored icon resource, label, modifier, tint and flag words
 * whenever invoked with a Composer. The second argument is not read.
 */
package com.cytadex.feature.tripplan.ui.content.misc;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TripPlanMiscItem implements Function2 {
    public final int iconRes;
    public final String label;
    public final Modifier modifier;
    public final long tint;
    /**
     * Bit 0 is ORed in before u2_2.a, so 0 becomes 1 and 1 stays 1.
     */
    public final int changed;
    /**
     * Passed through to DistanceText unchanged, as its final argument.
     */
    public final int defaults;

    public TripPlanMiscItem(final int iconRes, final String label, final Modifier modifier, final long tint, final int changed, final int defaults) {
        this.iconRes = iconRes;
        this.label = label;
        this.modifier = modifier;
        this.tint = tint;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        final Composer composer = (Composer) o;
        TripPlanMiscKt.DistanceText(
                iconRes,
                label,
                modifier,
                tint,
                composer,
                u2_2.a(changed | 1),
                defaults);
        return Unit.a;
    }
}
