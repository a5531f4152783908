/*
 * Replays TripPlanTimePickerKt.TripPlanTimePicker with a captured UTC time, picker list, selection
 * callback and dismiss callback, using the composer given to invoke.
 */
package com.cytadex.feature.tripplan.ui.options;

import androidx.compose.runtime.m_2;
import androidx.compose.runtime.u2_2;

import collections.ImmutableList;

import com.cytadex.core.model.time.UtcTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TripPlanTimePickerLambda implements Function2 {
    public final UtcTime $utcTime;
    public final ImmutableList $pickerState;
    public final Function1 $onTimeSelected;
    public final Function0 $onDismiss;
    public final int $changed;

    public TripPlanTimePickerLambda(
            UtcTime utcTime,
            ImmutableList pickerState,
            Function1 onTimeSelected,
            Function0 onDismiss,
            int changed) {
        this. $utcTime = utcTime;
        this. $pickerState = pickerState;
        this. $onTimeSelected = onTimeSelected;
        this. $onDismiss = onDismiss;
        this. $changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        m_2 composer = (m_2) p1;
        ((Integer) p2).intValue();
        // Only flags from construction reach the call: the p2 value is unboxed and discarded, and
        // $changed with its lowest bit forced on goes through u2_2.a, so 2 becomes 3.
        int changed = u2_2.a($changed | 1);
        TripPlanTimePickerKt.TripPlanTimePicker($utcTime, this.$pickerState, $onTimeSelected, $onDismiss, composer, changed);
        return Unit.INSTANCE;
    }
}
