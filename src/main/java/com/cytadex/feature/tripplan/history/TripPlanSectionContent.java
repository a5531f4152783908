/*
 * Holds every argument of a TripPlanResultsSection call, including the weight, so the call can be
 * made later with a composer. On invoke, the stored changed value gets its low bit set through
 * this.changed | 1 before u2_2.a, so 6 becomes 7. The result is passed as the flags. The changed
 * argument given to invoke is only checked to be a non-null Integer.
 */
package com.cytadex.feature.tripplan.history;

import androidx.compose.runtime.u2_2;
import androidx.compose.ui.h_2;

import com.cytadex.feature.tripplan.model.TripPlanAction;
import com.cytadex.feature.tripplan.model.TripPlanListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import taxi.launcher.TaxiLauncherParams;

public final class TripPlanSectionContent implements Function2 {
    public final TripPlanListItem.TripPlanResults item;
    public final TripPlanAction.CarpoolActionData uiState;
    public final TaxiLauncherParams infoState;
    public final Function1 onEvent;
    public final h_2 modifier;
    /**
     * Passed unchanged to TripPlanResultsSection; nothing here limits its range.
     */
    public final float weight;
    public final int changed;

    public TripPlanSectionContent(TripPlanListItem.TripPlanResults item, TripPlanAction.CarpoolActionData uiState,
            TaxiLauncherParams infoState, Function1 onEvent, h_2 modifier, float weight, int changed) {
        this.item = item;
        this.uiState = uiState;
        this.infoState = infoState;
        this.onEvent = onEvent;
        this.modifier = modifier;
        this.weight = weight;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerObj;
        ((Integer) changedObj).getClass();
        int changedTripPlanResultsSection = u2_2.a(this.changed | 1);
        HistoryTripPlanKt.TripPlanResultsSection(this.item, this.uiState, this.infoState, this.onEvent, this.modifier, this.weight, composer, changedTripPlanResultsSection);
        return Unit.INSTANCE;
    }
}
