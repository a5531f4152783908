/*
 * Repeats one of two composable calls with arguments captured at construction. The first
 * constructor stores a view model, callback and modifier for HistoryTripPlanCollection. The second
 * stores a modifier, label and content block for TagChipsLayout.TagChip. invoke picks the call by
 * variant and takes the Composer from its first argument.
 */
package com.cytadex.feature.tripplan.history.collection;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;

import app.ui.components.TagChipsLayout;

import functions.FunctionBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HistoryTripPlanCollectionSwitchLambda implements Function2 {
    public final Modifier $modifier;
    public final FunctionBase block;
    /**
     * Holds the view model for variant 0 and the String for variant 1; invoke casts by variant, so
     * each must stay paired with its constructor.
     */
    public final Object value;

    /** Selects which composable this lambda restarts. */
    public final int variant;

    public HistoryTripPlanCollectionSwitchLambda(final HistoryTripPlanCollectionViewModel historyTripPlanCollectionViewModel, final Function1 block, final Modifier $modifier, final int changed) {
        this.variant = 0;
        this.value = historyTripPlanCollectionViewModel;
        this.block = block;
        this.$modifier = $modifier;
    }

    public HistoryTripPlanCollectionSwitchLambda(final Modifier $modifier, final String value, final Function2 block, final int changed) {
        this.variant = 1;
        this.$modifier = $modifier;
        this.value = value;
        this.block = block;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(final Object o, final Object o2) {
        switch (this.variant) {
            // Every variant other than 1 lands here, which the first constructor's 0 relies on.
            default: {
                HistoryTripPlanCollectionKt.HistoryTripPlanCollection((HistoryTripPlanCollectionViewModel)this.value, (Function1)this.block, this.$modifier, (Composer)o, u2_2.a(0x1));
                return Unit.a;
            }
            case 1: {
                TagChipsLayout.TagChip(this.$modifier, (String)this.value, (Function2)this.block, (Composer)o, u2_2.a(0x1));
                return Unit.a;
            }
        }
    }
}
