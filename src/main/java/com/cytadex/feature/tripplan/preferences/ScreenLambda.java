/*
 * Deferred call with three forms chosen by the variant number. Variant 0 re-invokes the
 * preferences screen with a view model, 1 records a content-shown event for a UI state, and any
 * other value shows a driver text for a modifier. The single owner slot holds a different type in
 * each form, and invoke casts it according to the variant.
 */
package com.cytadex.feature.tripplan.preferences;

import androidx.compose.runtime.u2_2;

import analytics.flow.AnalyticsFlowKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class ScreenLambda implements Function2 {
    /**
     * 0, 1 or any other value. It decides which type the owner slot is cast to.
     */
    private final /* synthetic */ int variant;

    /**
     * A view model, a UI state or a modifier depending on the variant. A mismatch fails at the
     * cast in invoke.
     */
    public final /* synthetic */ Object owner;

    /**
     * In variant 0 this int is forwarded as the screen's first argument. In the other variants it
     * is a mask that gets bit 0 set.
     */
    public final /* synthetic */ int changedFlags;

    public /* synthetic */ ScreenLambda(int changedFlags, int variant, Object owner) {
        this.variant = variant;
        this.owner = owner;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                TripPlanPreferencesViewModel tripPlanPreferencesViewModel = (TripPlanPreferencesViewModel) this.owner;
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = u2_2.a(1);
                // The screen receives changedFlags as its leading value, while its own mask is
                // always u2_2.a(1).
                TripPlanPreferencesScreenKt.TripPlanPreferencesScreen(changedFlags, tripPlanPreferencesViewModel, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                TripPlanPreferencesUiState tripPlanPreferencesUiState = (TripPlanPreferencesUiState) this.owner;
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
                ((Integer) obj2).intValue();
                // For a captured value of 2 the mask passed through u2_2.a is 3.
                TripPlanPreferencesScreenKt.addContentShownEventIfNeeded(tripPlanPreferencesUiState, composer, u2_2.a(changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.ui.h_2 modifier = (androidx.compose.ui.h_2) this.owner;
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
                ((Integer) obj2).intValue();
                AnalyticsFlowKt.ShowNoSpecificDriverText(modifier, composer, u2_2.a(changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes variant 0, so this constructor always leads to the screen call.
     */
    public /* synthetic */ ScreenLambda(int changedFlags, TripPlanPreferencesViewModel tripPlanPreferencesViewModel, int unusedFlags) {
        this.variant = 0;
        this.changedFlags = changedFlags;
        this.owner = tripPlanPreferencesViewModel;
    }
}
