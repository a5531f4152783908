/*
 * Redraws TripPlanOptionsKt.LocationInputs with the full set of location inputs: origin,
 * destination, a single intermediate location, the intermediate location mode, the content mode,
 * and callbacks for change, swap and add. All of these are fixed at construction. Each invoke
 * reuses them and adds only the composer that is passed in.
 */
package com.cytadex.feature.tripplan.ui.options;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cytadex.feature.tripplan.model.TripPlanContentUiMode;
import com.cytadex.feature.tripplan.model.TripPlanIntermediateLocationMode;
import com.cytadex.feature.tripplan.model.TripPlanParamLocation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TripPlanLocationsPanel implements Function2 {
    public final TripPlanParamLocation $destination;
    public final TripPlanIntermediateLocationMode $intermediateMode;
    public final TripPlanParamLocation $intermediates;
    public final TripPlanContentUiMode $mode;
    public final Function0 $onAdd;
    public final Function1 $onChange;
    public final Function0 $onSwap;
    public final TripPlanParamLocation $origin;
    public final int $$changed;

    /**
     * The three TripPlanParamLocation parameters are positional: the first becomes origin, the
     * second destination, the third intermediates. Swapping them at a call site moves values
     * between rows with no type error. The two Function0 arguments likewise map to swap first,
     * then add.
     */
    public TripPlanLocationsPanel(TripPlanParamLocation tripPlanParamLocation, TripPlanParamLocation tripPlanParamLocation2, TripPlanParamLocation tripPlanParamLocation3, TripPlanIntermediateLocationMode tripPlanIntermediateLocationMode, TripPlanContentUiMode tripPlanContentUiMode, Function1 function1, Function0 function0, Function0 function02, int i) {
        this.$origin = tripPlanParamLocation;
        this.$destination = tripPlanParamLocation2;
        this.$intermediates = tripPlanParamLocation3;
        this.$intermediateMode = tripPlanIntermediateLocationMode;
        this.$mode = tripPlanContentUiMode;
        this.$onChange = function1;
        this.$onSwap = function0;
        this.$onAdd = function02;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // A stored $$changed of 2 is passed on as updateChangedFlags(3).
        TripPlanOptionsKt.LocationInputs(this.$origin, this.$destination, this.$intermediates, this.$intermediateMode, this.$mode, this.$onChange, this.$onSwap, this.$onAdd, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
