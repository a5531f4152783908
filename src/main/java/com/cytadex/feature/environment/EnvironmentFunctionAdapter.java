/*
 * Zero-argument click adapter. The constructor index picks a fixed value, and invoke passes that
 * value to the callback. The callback is an untyped Function1, so whoever builds the adapter must
 * supply a callback that accepts the value type for its index.
 */
package com.cytadex.feature.environment;

import feature.tripplan.action.TripPlanContentAction;

import com.cytadex.feature.tripplan.history.UiEvent;
import com.cytadex.feature.tripplan.itineraries.ItinerariesUiEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EnvironmentFunctionAdapter implements Function0 {
    public final int index;
    public final Function1 callback;

    public EnvironmentFunctionAdapter(int index, Function1 callback) {
        this.index = index;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 sends ChangeDeveloperOptionsUiEvent and 1 sends an empty string. 2 sends the history
        // pay-button click and 3 the itineraries animation-finished event. Any other index sends
        // the trip plan content action's animation-finished value.
        switch (this.index) {
            case 0:
                this.callback.invoke(ChangeDeveloperOptionsUiEvent.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke("");
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(UiEvent.PayButtonClicked.instance);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(ItinerariesUiEvent.PayButtonAnimationFinished.Instance);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(TripPlanContentAction.PayButtonAnimationFinished.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
