/*
 * Runs one of two composable bodies, picked by variant. Variant 0 builds the itineraries screen
 * from an ItinerariesActivity. It reads the activity's view model, plus the carpool action and
 * taxi launcher params held by the lazily obtained TripPlanEventHandler, and calls
 * ItinerariesScreen with a function reference to onUiEvent. Any other variant treats the stored
 * object as an ItinerariesUiState2 and shows its content through AppModule.AppContent.
 */
package com.cytadex.feature.tripplan.itineraries;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;

import com.cytadex.feature.tripplan.model.TripPlanAction;

import functions.LazyValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import reflection.FunctionHandle;

import taxi.launcher.TaxiLauncherParams;

import feature.tripplan.action.TripPlanEventHandler;

import widgets.AppModule;

public final class ItinerariesComposableLambda implements Function2 {
    /**
     * Holds an ItinerariesActivity for variant 0 and an ItinerariesUiState2 for any other variant;
     * a mismatched pair fails the cast in invoke with ClassCastException.
     */
    public final Object activity;

    /** Selects which composable body this lambda runs. */
    public final int variant;

    public ItinerariesComposableLambda(final Object activity, final int n) {
        this.variant = n;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        final int intValue = (int)o2;
        switch (this.variant) {
            case 0: {
                // Example: flags 2 give low bit 0 and (2 & 3) == 2, so false is passed second;
                // flags 3 give 1 and true.
                if (composer.p(intValue & 0x1, (intValue & 0x3) != 0x2)) {
                    final ItinerariesActivity activity = (ItinerariesActivity)this.activity;
                    final ItinerariesViewModel itinerariesViewModel = (ItinerariesViewModel)activity.viewModel.getValue();
                    final Object lazyViewModel = activity.lazyViewModel;
                    // Both values are read each time this branch runs, each after its own getValue
                    // on the lazy handler.
                    final TripPlanAction.CarpoolActionData carpoolAction = (TripPlanAction.CarpoolActionData)((h3_2)((TripPlanEventHandler)((LazyValue)lazyViewModel).getValue()).rideHailingState).getValue();
                    final TaxiLauncherParams taxiLauncherParams = (TaxiLauncherParams)((h3_2)((TripPlanEventHandler)((LazyValue)lazyViewModel).getValue()).taxiPopupState).getValue();
                    final boolean activityChanged = composer.z(activity);
                    Object remembered = composer.x();
                    // A new reference to onUiEvent is built only when the activity check reports a
                    // change or the stored value equals Composer.a_2.a; otherwise the stored one
                    // is reused.
                    if (activityChanged || remembered == Composer.a_2.a) {
                        final int n = 1;
                        final ItinerariesActivity$onCreate$1$1$1 functionReference = new ItinerariesActivity$onCreate$1$1$1(n, activity, ItinerariesActivity.class, "onUiEvent", "onUiEvent(Lcom/cytadex/feature/tripplan/itineraries/ItinerariesUiEvent;)V", 0);
                        composer.q((Object)functionReference);
                        remembered = functionReference;
                    }
                    // No modifier (null) and flag value 0 are passed.
                    ItinerariesScreenKt.ItinerariesScreen(itinerariesViewModel, carpoolAction, taxiLauncherParams, (Function1)(FunctionHandle)remembered, null, composer, 0);
                }
                else {
                    composer.E();
                }
                return Unit.a;
            }
            default: {
                if (composer.p(intValue & 0x1, (intValue & 0x3) != 0x2)) {
                    // Same bit test as variant 0; when it fails only composer.E runs.
                    final ItinerariesUiState2 itinerariesUiState2 = (ItinerariesUiState2)this.activity;
                    AppModule.AppContent(0, composer, null, itinerariesUiState2.content);
                }
                else {
                    composer.E();
                }
                return Unit.a;
            }
        }
    }
}
