/*
 * Redraws TripPlanTimeUiKt.TimePickerSection with a trip time, origin and destination lists, a
 * time-selected callback and a selection state. The int argument is cast to Number and ignored.
 * The stored $$changed has bit 1 set and goes through updateChangedFlags, so 2 becomes
 * updateChangedFlags(3). The constructor and the call use the same order, keeping origin second
 * and destination third.
 */
package com.cytadex.feature.tripplan.ui.options;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.m1_2;

import com.cytadex.data.tripplan.model.TripPlanTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TripPlanTimeSelector implements Function2 {
    public final jg0.b_2 $destination;
    public final jg0.b_2 $origin;
    public final Function1 $onTimeSelected;
    public final m1_2 $selectionState;
    public final TripPlanTime $time;
    public final int $$changed;

    public TripPlanTimeSelector(TripPlanTime tripPlanTime, jg0.b_2 originList, jg0.b_2 destinationList, Function1 function1, m1_2 selectionState, int i) {
        this.$time = tripPlanTime;
        this.$origin = originList;
        this.$destination = destinationList;
        this.$onTimeSelected = function1;
        this.$selectionState = selectionState;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        TripPlanTimeUiKt.TimePickerSection(this.$time, this.$origin, this.$destination, this.$onTimeSelected, this.$selectionState, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
