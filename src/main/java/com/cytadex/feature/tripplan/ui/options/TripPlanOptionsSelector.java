/*
 * Redraws TripPlanOptionsKt.MorePreferencesButton with a change callback, a selected tab index,
 * the content mode and a modifier, all captured at construction. The int argument is only touched
 * through getClass, so null throws NullPointerException. The flags come from $$changed with its
 * lowest bit set, so 16 becomes updateChangedFlags(17).
 */
package com.cytadex.feature.tripplan.ui.options;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cytadex.feature.tripplan.model.TripPlanContentUiMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TripPlanOptionsSelector implements Function2 {
    public final Function1 $onChange;
    public final int $selectedTab;
    public final TripPlanContentUiMode $mode;
    public final androidx.compose.ui.h_2 $modifier;
    public final int $$changed;

    public TripPlanOptionsSelector(Function1 function1, int i, TripPlanContentUiMode tripPlanContentUiMode, androidx.compose.ui.h_2 modifier, int i2) {
        this.$onChange = function1;
        this.$selectedTab = i;
        this.$mode = tripPlanContentUiMode;
        this.$modifier = modifier;
        this.$$changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).getClass();
        TripPlanOptionsKt.MorePreferencesButton(this.$onChange, this.$selectedTab, this.$mode, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
