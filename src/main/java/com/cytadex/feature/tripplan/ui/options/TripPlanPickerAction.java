/*
 * No-argument callback with two behaviours chosen by mode; its receiver and payload are untyped
 * and are cast in invoke. Mode 0 hands a new TripPlanDayPicker block for the pager state to g_2.e
 * with the scope. Any other mode sends a SetIntermediateLocationMode action carrying the payload
 * to the onChange callback.
 */
package com.cytadex.feature.tripplan.ui.options;

import feature.tripplan.action.TripPlanContentAction;

import androidx.compose.foundation.pager.n0_2;

import com.cytadex.feature.tripplan.model.TripPlanIntermediateLocationMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.g0_2;
import kotlinx.coroutines.g_2;

public final class TripPlanPickerAction implements Function0 {
    public final int mode;
    public final Object receiver;
    public final Object payload;

    /**
     * Callers must pair mode with matching types: mode 0 needs a g0_2 receiver and an n0_2
     * payload, and other modes need a Function1 and a TripPlanIntermediateLocationMode, or invoke
     * throws ClassCastException.
     */
    public TripPlanPickerAction(int mode, Object receiver, Object payload) {
        this.mode = mode;
        this.receiver = receiver;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                g0_2 scope = (g0_2) this.receiver;
                n0_2 pagerState = (n0_2) this.payload;
                g_2.e(scope, null, null, new TripPlanTimePickerKt$TripPlanDayPicker$1$5$1$1(pagerState, null), 3);
                return Unit.INSTANCE;
            }
            default: {
                Function1 onChange = (Function1) this.receiver;
                TripPlanIntermediateLocationMode intermediateLocationMode = (TripPlanIntermediateLocationMode) this.payload;
                // A new action object is built on each call.
                onChange.invoke(new TripPlanContentAction.SetIntermediateLocationMode(intermediateLocationMode));
                return Unit.INSTANCE;
            }
        }
    }
}
