/*
 * Makes one of two screen-level calls depending on mode. Mode 0 treats target as a
 * HistoryTripPlanViewModel and calls HistoryTripPlanScreen. Any other mode treats target as a
 * TripPlanUiState.Success and calls TripPlanContent. Both calls receive the stored ride-hailing
 * state, taxi state, event callback and modifier, plus the composer from the first argument and
 * u2_2.a(1) as flags.
 */
package com.cytadex.feature.tripplan.history;

import androidx.compose.runtime.u2_2;
import androidx.compose.ui.h_2;

import com.cytadex.feature.tripplan.model.TripPlanAction;
import com.cytadex.feature.tripplan.model.TripPlanUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import taxi.launcher.TaxiLauncherParams;
import feature.tripplan.action.TripPlanComposablesKt;

public final class TripPlanContentDispatcher implements Function2 {
    public final int mode;
    /**
     * Typed as Object because its type depends on mode; a target that does not match the mode
     * fails with ClassCastException at the cast.
     */
    public final Object target;
    public final TripPlanAction.CarpoolActionData uiState;
    public final TaxiLauncherParams infoState;
    public final Function1 onEvent;
    public final h_2 modifier;

    public TripPlanContentDispatcher(Object target, TripPlanAction.CarpoolActionData uiState, TaxiLauncherParams infoState,
            Function1 onEvent, h_2 modifier, int changed, int mode) {
        this.mode = mode;
        this.target = target;
        this.uiState = uiState;
        this.infoState = infoState;
        this.onEvent = onEvent;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.mode) {
            case 0:
                HistoryTripPlanViewModel this_HistoryTripPlanScreen = (HistoryTripPlanViewModel) this.target;
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerObj;
                ((Integer) changedObj).getClass();
                // The flags come from the constant 1, not from changedObj, which is only checked
                // to be a non-null Integer.
                int changedHistoryTripPlanScreen = u2_2.a(1);
                HistoryTripPlanKt.HistoryTripPlanScreen(this_HistoryTripPlanScreen, this.uiState, this.infoState, this.onEvent, this.modifier, composer, changedHistoryTripPlanScreen);
                return Unit.INSTANCE;
            default:
                TripPlanUiState.Success plan = (TripPlanUiState.Success) this.target;
                androidx.compose.runtime.m_2 composer2 = (androidx.compose.runtime.m_2) composerObj;
                ((Integer) changedObj).getClass();
                int changedTripPlanContent = u2_2.a(1);
                TripPlanComposablesKt.TripPlanContent(plan, this.uiState, this.infoState, this.onEvent, this.modifier, composer2, changedTripPlanContent);
                return Unit.INSTANCE;
        }
    }
}
