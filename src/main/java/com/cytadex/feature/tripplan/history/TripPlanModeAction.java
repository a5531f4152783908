/*
 * Zero-argument click callback whose mode picks the event sent to onEvent. Mode 0 sends
 * EmptyStateOkClicked, and any other value sends a SetContentUiMode action with MAP. Each call
 * sends exactly one event and returns Unit, and a given instance always sends the same event.
 */
package com.cytadex.feature.tripplan.history;

import com.cytadex.feature.tripplan.model.TripPlanContentUiMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import feature.tripplan.action.TripPlanContentAction;

public final class TripPlanModeAction implements Function0 {
    public final int mode;
    public final Function1 onEvent;

    public TripPlanModeAction(int mode, Function1 onEvent) {
        this.mode = mode;
        this.onEvent = onEvent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.onEvent.invoke(UiEvent.EmptyStateOkClicked.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.onEvent.invoke(new TripPlanContentAction.SetContentUiMode(TripPlanContentUiMode.MAP));
                return Unit.INSTANCE;
        }
    }
}
