/*
 * Redraws TripPlanOptionsComposables2.DestinationField from captured state: the location, the
 * content mode, a location-change callback, a float and a clear callback. The constructor and the
 * call use the same order, which keeps the float fourth and the clear callback fifth. Only the
 * trailing int is turned into flags.
 */
package com.cytadex.feature.tripplan.ui.options;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cytadex.feature.tripplan.model.TripPlanContentUiMode;
import com.cytadex.feature.tripplan.model.TripPlanParamLocation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TripPlanLocationField implements Function2 {
    public final TripPlanParamLocation $location;
    public final TripPlanContentUiMode $mode;
    public final Function0 $onClear;
    public final Function1 $onLocationChange;
    public final int $$changed;
    public final float $$dirty;

    public TripPlanLocationField(TripPlanParamLocation tripPlanParamLocation, TripPlanContentUiMode tripPlanContentUiMode, Function1 function1, float f, Function0 function0, int i) {
        this.$location = tripPlanParamLocation;
        this.$mode = tripPlanContentUiMode;
        this.$onLocationChange = function1;
        this.$$dirty = f;
        this.$onClear = function0;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a Number; its value is read and discarded.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The lowest bit of $$changed is set before updateChangedFlags, so a stored 8 becomes 9.
        TripPlanOptionsComposables2.DestinationField(this.$location, this.$mode, this.$onLocationChange, this.$$dirty, this.$onClear, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
