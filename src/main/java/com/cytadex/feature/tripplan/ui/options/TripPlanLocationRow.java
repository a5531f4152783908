/*
 * Redraws TripPlanOptionsComposables2.IntermediateStopField with a captured location, content
 * mode, change callback and padding value. The constructor's trailing int is never stored, so the
 * flags passed on are always updateChangedFlags(1), whatever the caller supplied.
 */
package com.cytadex.feature.tripplan.ui.options;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cytadex.feature.tripplan.model.TripPlanContentUiMode;
import com.cytadex.feature.tripplan.model.TripPlanParamLocation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TripPlanLocationRow implements Function2 {
    public final TripPlanParamLocation $location;
    public final TripPlanContentUiMode $mode;
    public final Function1 $onLocationChange;
    public final float $padding;

    public TripPlanLocationRow(TripPlanParamLocation tripPlanParamLocation, TripPlanContentUiMode tripPlanContentUiMode, Function1 function1, float f, int i) {
        this.$location = tripPlanParamLocation;
        this.$mode = tripPlanContentUiMode;
        this.$onLocationChange = function1;
        this.$padding = f;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only the composer is used. The int argument is cast to Number and discarded, and a
        // non-Number throws ClassCastException.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        TripPlanOptionsComposables2.IntermediateStopField(this.$location, this.$mode, this.$onLocationChange, this.$padding, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
