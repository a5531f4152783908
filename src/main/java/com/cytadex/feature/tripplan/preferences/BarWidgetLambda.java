/*
 * Deferred re-invocation of TrackBottomSheetShown with the captured UI state and change mask. The
 * integer argument is ignored.
 */
package com.cytadex.feature.tripplan.preferences;

import androidx.compose.runtime.u2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class BarWidgetLambda implements Function2 {
    public final /* synthetic */ TripPlanPreferencesUiState uiState;

    public final /* synthetic */ int updateChangedFlags;

    public /* synthetic */ BarWidgetLambda(TripPlanPreferencesUiState tripPlanPreferencesUiState, int changedFlags) {
        this.uiState = tripPlanPreferencesUiState;
        this.updateChangedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the captured mask before u2_2.a. For example, 4 becomes 5.
        int updateChangedFlags = u2_2.a(this.updateChangedFlags | 1);
        TripPlanPreferencesBarWidgetKt.TrackBottomSheetShown(this.uiState, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
