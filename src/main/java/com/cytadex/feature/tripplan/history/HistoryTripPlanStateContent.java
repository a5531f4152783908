/*
 * Captures every argument of a HistoryContent call so the call can be made later with a composer
 * supplied as the first argument. The stored changed value has its low bit forced on before
 * u2_2.a, so 4 becomes 5 and 5 stays 5. The defaults value is passed through unchanged. The
 * changed argument given to invoke is only checked to be an Integer and is otherwise ignored.
 */
package com.cytadex.feature.tripplan.history;

import androidx.compose.runtime.u2_2;
import androidx.compose.ui.h_2;

import com.cytadex.feature.tripplan.model.TripPlanAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import taxi.launcher.TaxiLauncherParams;

public final class HistoryTripPlanStateContent implements Function2 {
    public final TripPlanHistoryState viewModel;
    public final TripPlanAction.CarpoolActionData uiState;
    public final TaxiLauncherParams infoState;
    public final Function1 onEvent;
    public final h_2 modifier;
    public final int changed;
    public final int defaults;

    public HistoryTripPlanStateContent(TripPlanHistoryState viewModel, TripPlanAction.CarpoolActionData uiState,
            TaxiLauncherParams infoState, Function1 onEvent, h_2 modifier, int changed, int defaults) {
        this.viewModel = viewModel;
        this.uiState = uiState;
        this.infoState = infoState;
        this.onEvent = onEvent;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerObj;
        ((Integer) changedObj).getClass();
        int changedHistoryContent = u2_2.a(this.changed | 1);
        HistoryTripPlanKt.HistoryContent(this.viewModel, this.uiState, this.infoState, this.onEvent, this.modifier, composer, changedHistoryContent, this.defaults);
        return Unit.INSTANCE;
    }
}
