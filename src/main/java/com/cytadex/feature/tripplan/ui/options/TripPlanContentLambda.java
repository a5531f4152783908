/*
 * Captures all inputs of TripPlanTimeUiKt.TripPlanTimeSelector (modifier, time, title, start and
 * end ImmutableLists, UI mode and change callback) and replays that call when invoked with a
 * composer. Its only state is these final fields, so each invoke repeats the same call with the
 * same values.
 */
package com.cytadex.feature.tripplan.ui.options;

import androidx.compose.runtime.m_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.h_2;

import collections.ImmutableList;

import com.cytadex.data.tripplan.model.TripPlanTime;
import com.cytadex.feature.tripplan.model.TripPlanContentUiMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TripPlanContentLambda implements Function2 {
    public final h_2 $modifier;
    public final TripPlanTime $time;
    public final String $title;
    public final ImmutableList $startState;
    public final ImmutableList $endState;
    public final TripPlanContentUiMode $uiMode;
    public final Function1 $onChange;
    public final int $changed;

    public TripPlanContentLambda(
            h_2 modifier,
            TripPlanTime time,
            String title,
            ImmutableList startState,
            ImmutableList endState,
            TripPlanContentUiMode uiMode,
            Function1 onChange,
            int changed) {
        this. $modifier = modifier;
        this. $time = time;
        this. $title = title;
        this. $startState = startState;
        this. $endState = endState;
        this. $uiMode = uiMode;
        this. $onChange = onChange;
        this. $changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        m_2 composer = (m_2) p1;
        ((Integer) p2).intValue();
        // The flags in p2 are discarded; the stored $changed with its lowest bit set (8 becomes 9)
        // goes through u2_2.a and is the only flags value passed on.
        int changed = u2_2.a($changed | 1);
        TripPlanTimeUiKt.TripPlanTimeSelector($modifier, $time, $title, $startState, $endState, $uiMode, $onChange, composer, changed);
        return Unit.INSTANCE;
    }
}
