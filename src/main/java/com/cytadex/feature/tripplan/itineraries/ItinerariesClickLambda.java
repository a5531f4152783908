/*
 * Turns a click into one fixed event for the stored callback, picked by variant, then returns
 * Unit.a.
 */
package com.cytadex.feature.tripplan.itineraries;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import feature.tripplan.action.TripPlanContentAction;
import feature.tripplan.action.TripPlanItemAction;

public final class ItinerariesClickLambda implements Function0 {
    /** Selects which event is sent to the callback. */
    public final int variant;
    /**
     * Receives exactly one event per invoke.
     */
    public final Function1 $callback;

    public ItinerariesClickLambda(final int variant, final Function1 $callback) {
        this.variant = variant;
        this.$callback = $callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                this.$callback.invoke((Object)ItinerariesUiEvent.PayButtonClicked.Instance);
                return Unit.a;
            }
            case 1: {
                this.$callback.invoke((Object)TripPlanContentAction.Clicked.Instance);
                return Unit.a;
            }
            // Every variant other than 0 and 1, such as 2, sends TripPlanItemAction.Clicked.
            default: {
                this.$callback.invoke((Object)TripPlanItemAction.Clicked.Instance);
                return Unit.a;
            }
        }
    }
}
