/*
 * Redraws TripPlanTimeUiKt.TimeSelectorRow with a trip time, a label, a selection state, the
 * content mode and an expanded flag, all captured at construction.
 */
package com.cytadex.feature.tripplan.ui.options;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.m1_2;

import com.cytadex.data.tripplan.model.TripPlanTime;
import com.cytadex.feature.tripplan.model.TripPlanContentUiMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TripPlanTimeSummary implements Function2 {
    public final boolean $isExpanded;
    public final String $label;
    public final TripPlanContentUiMode $mode;
    public final m1_2 $selectionState;
    public final TripPlanTime $time;
    public final int $$changed;

    public TripPlanTimeSummary(TripPlanTime tripPlanTime, String str, m1_2 selectionState, TripPlanContentUiMode tripPlanContentUiMode, boolean z, int i) {
        this.$time = tripPlanTime;
        this.$label = str;
        this.$selectionState = selectionState;
        this.$mode = tripPlanContentUiMode;
        this.$isExpanded = z;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The int argument is read and discarded. The flags come from $$changed with its lowest
        // bit set, so 0 yields updateChangedFlags(1).
        TripPlanTimeUiKt.TimeSelectorRow(this.$time, this.$label, this.$selectionState, this.$mode, this.$isExpanded, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
