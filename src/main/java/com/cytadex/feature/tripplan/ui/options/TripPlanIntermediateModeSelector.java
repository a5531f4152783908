/*
 * Redraws TripPlanOptionsKt.IntermediateStopsSection with the captured change callback, content
 * mode, intermediate location mode and label flag. Two ints are captured and used differently.
 * $$changed is forwarded untouched as an ordinary argument. $$changed1 has its lowest bit set and
 * is run through updateChangedFlags to form the final argument.
 */
package com.cytadex.feature.tripplan.ui.options;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cytadex.feature.tripplan.model.TripPlanContentUiMode;
import com.cytadex.feature.tripplan.model.TripPlanIntermediateLocationMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TripPlanIntermediateModeSelector implements Function2 {
    public final TripPlanContentUiMode $mode;
    public final Function1 $onChange;
    public final boolean $showLabel;
    public final TripPlanIntermediateLocationMode $tripPlanIntermediateLocationMode;
    public final int $$changed;
    public final int $$changed1;

    public TripPlanIntermediateModeSelector(Function1 function1, TripPlanContentUiMode tripPlanContentUiMode, TripPlanIntermediateLocationMode tripPlanIntermediateLocationMode, boolean z, int i, int i2) {
        this.$onChange = function1;
        this.$mode = tripPlanContentUiMode;
        this.$tripPlanIntermediateLocationMode = tripPlanIntermediateLocationMode;
        this.$showLabel = z;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Composer comes from the first argument. The second must be a Number, or the cast
        // throws ClassCastException, but its value is never used.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // With $$changed1 at 6, the last argument becomes updateChangedFlags(7); $$changed stays
        // as given.
        TripPlanOptionsKt.IntermediateStopsSection(this.$onChange, this.$mode, this.$tripPlanIntermediateLocationMode, this.$showLabel, this.$$changed, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed1 | 1));
        return Unit.INSTANCE;
    }
}
