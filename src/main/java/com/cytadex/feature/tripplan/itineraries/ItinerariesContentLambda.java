/*
 * Stores the arguments of one ItinerariesResultsContent call: results state, carpool action, taxi
 * launcher params, event callback, modifier and top bar height. invoke repeats that call with the
 * Composer from its first argument.
 */
package com.cytadex.feature.tripplan.itineraries;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;

import com.cytadex.feature.tripplan.model.TripPlanAction;
import com.cytadex.feature.tripplan.model.TripPlanContentUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import taxi.launcher.TaxiLauncherParams;

public final class ItinerariesContentLambda implements Function2 {
    /**
     * Flags from the original call; invoke ORs in bit 0, so 4 becomes 5 and 5 stays 5.
     */
    public final int $$changed;
    public final float $topBarHeight;
    public final Modifier $modifier;
    public final Function1 onUiEvent;
    public final TaxiLauncherParams mapState;
    public final TripPlanAction.CarpoolActionData tripState;
    public final TripPlanContentUiState.TripPlanResults state;

    public ItinerariesContentLambda(final TripPlanContentUiState.TripPlanResults state, final TripPlanAction.CarpoolActionData tripState, final TaxiLauncherParams mapState, final Function1 onUiEvent, final Modifier $modifier, final float $topBarHeight, final int $$changed) {
        this.state = state;
        this.tripState = tripState;
        this.mapState = mapState;
        this.onUiEvent = onUiEvent;
        this.$modifier = $modifier;
        this.$topBarHeight = $topBarHeight;
        this.$$changed = $$changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(final Object o, final Object o2) {
        // The second argument of invoke is not read.
        ItinerariesScreenKt.ItinerariesResultsContent(this.state, this.tripState, this.mapState, this.onUiEvent, this.$modifier, this.$topBarHeight, (Composer)o, u2_2.a(this.$$changed | 0x1));
        return Unit.a;
    }
}
