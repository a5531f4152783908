/*
 * Redraws TimeIntervalSectionKt.TimeIntervalSection from captured values: a modifier, an interval
 * source, the current interval index, the button text, enabled and selected flags, the content
 * mode and an action callback. The int argument is only touched through getClass, so a null second
 * argument throws NullPointerException.
 */
package com.cytadex.feature.tripplan.ui.options;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cytadex.feature.tripplan.model.TripPlanContentUiMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TripPlanOptionButton implements Function2 {
    public final boolean $buttonEnabled;
    public final String $buttonText;
    public final int $currentIntervalIndex;
    public final jg0.b_2 $intervalsSource;
    public final TripPlanContentUiMode $mode;
    public final androidx.compose.ui.h_2 $modifier;
    public final Function1 $onAction;
    public final boolean $selected;
    public final int $$changed;

    /**
     * The two booleans are positional: the first becomes $buttonEnabled and the second $selected.
     */
    public TripPlanOptionButton(androidx.compose.ui.h_2 modifier, jg0.b_2 intervalsSource, int i, String str, boolean z, boolean z2, TripPlanContentUiMode tripPlanContentUiMode, Function1 function1, int i2) {
        this.$modifier = modifier;
        this.$intervalsSource = intervalsSource;
        this.$currentIntervalIndex = i;
        this.$buttonText = str;
        this.$buttonEnabled = z;
        this.$selected = z2;
        this.$mode = tripPlanContentUiMode;
        this.$onAction = function1;
        this.$$changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).getClass();
        // A stored $$changed of 0 is passed on as updateChangedFlags(1).
        TimeIntervalSectionKt.TimeIntervalSection(this.$modifier, this.$intervalsSource, this.$currentIntervalIndex, this.$buttonText, this.$buttonEnabled, this.$selected, this.$mode, this.$onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
