/*
 * Composable content for HistoryTripPlanActivity. It reads the ride-hailing and taxi popup states
 * from the handler returned by getOnUiEvent() and keeps a callback bound to the activity's
 * onUiEvent in the composer. It passes these with the view model to HistoryTripPlanScreen, giving
 * null as the fifth argument. If p on the changed flags returns false, only E() runs. Unlike
 * TripPlanContentLambda, the handler is fetched directly and no notice is passed.
 */
package com.cytadex.feature.tripplan.history;

import androidx.compose.runtime.h3_2;

import com.cytadex.feature.tripplan.model.TripPlanAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import taxi.launcher.TaxiLauncherParams;
import feature.tripplan.action.TripPlanEventHandler;

public final class HistoryTripPlanContentLambda implements Function2 {
    public final HistoryTripPlanActivity activity;

    public HistoryTripPlanContentLambda(HistoryTripPlanActivity activity) {
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        // The handler is fetched before the flags are checked, so getOnUiEvent() runs even on
        // calls that end in E().
        TripPlanEventHandler value = this.activity.getOnUiEvent();
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerObj;
        int intValue = (Integer) changedObj;
        int index = HistoryTripPlanActivity.defaultIndex;
        if (!composer.p(intValue & 1, (intValue & 3) != 2)) {
            composer.E();
        } else {
            HistoryTripPlanViewModel plansViewModel = this.activity.getViewModel$cytadex_app();
            TripPlanAction.CarpoolActionData rideHailingState = (TripPlanAction.CarpoolActionData) ((h3_2) value.getRideHailingState()).getValue();
            TaxiLauncherParams taxiPopupState = (TaxiLauncherParams) ((h3_2) value.getTaxiPopupState()).getValue();
            // The event callback is recreated only when the activity instance changes.
            boolean changed = composer.z(this.activity);
            Object remembered = composer.x();
            if (changed || remembered == androidx.compose.runtime.m_2.a_2.a) {
                remembered = new HistoryTripPlanActivity$onCreate$1$1$1(1, this.activity, HistoryTripPlanActivity.class, "onUiEvent", "onUiEvent(Lcom/cytadex/feature/tripplan/history/HistoryTripPlanUiEvent;)V", 0);
                composer.q(remembered);
            }
            HistoryTripPlanKt.HistoryTripPlanScreen(plansViewModel, rideHailingState, taxiPopupState, (Function1) (xd0.g_2) remembered, null, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
