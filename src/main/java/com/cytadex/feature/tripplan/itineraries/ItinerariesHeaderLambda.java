/*
 * Stores the arguments of one ItinerariesContent call: content state, carpool action, taxi
 * launcher params, event callback, modifier and top bar height. invoke repeats it with the
 * Composer from its first argument and does not read the second.
 */
package com.cytadex.feature.tripplan.itineraries;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;

import com.cytadex.feature.tripplan.model.TripPlanAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import taxi.launcher.TaxiLauncherParams;

public final class ItinerariesHeaderLambda implements Function2 {
    public final float $topBarHeight;
    public final Modifier $modifier;
    public final Function1 onUiEvent;
    public final TaxiLauncherParams mapState;
    public final ItinerariesContentUiState state;
    public final TripPlanAction.CarpoolActionData tripState;

    public ItinerariesHeaderLambda(final ItinerariesContentUiState state, final TripPlanAction.CarpoolActionData tripState, final TaxiLauncherParams mapState, final Function1 onUiEvent, final Modifier $modifier, final float $topBarHeight, final int n) {
        this.state = state;
        this.tripState = tripState;
        this.mapState = mapState;
        this.onUiEvent = onUiEvent;
        this.$modifier = $modifier;
        this.$topBarHeight = $topBarHeight;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(final Object o, final Object o2) {
        // 0x1 | 0x1 evaluates to 1, so this call always passes u2_2.a(1).
        ItinerariesScreenKt.ItinerariesContent(this.state, this.tripState, this.mapState, this.onUiEvent, this.$modifier, this.$topBarHeight, (Composer)o, u2_2.a(0x1 | 0x1));
        return Unit.a;
    }
}
