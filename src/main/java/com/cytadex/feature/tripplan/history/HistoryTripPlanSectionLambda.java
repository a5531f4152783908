/*
 * Captures origin, destination, via and modifier so that invoke can call TripPlanResultsSection
 * again with them and the Composer from its first argument; the second argument is not read.
 */
package com.cytadex.feature.tripplan.history;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;

import com.cytadex.data.tripplan.model.TripPlanLocation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HistoryTripPlanSectionLambda implements Function2 {
    public final TripPlanLocation $via;
    public final Modifier $modifier;
    public final TripPlanLocation destination;
    public final TripPlanLocation origin;

    public HistoryTripPlanSectionLambda(final TripPlanLocation origin, final TripPlanLocation destination, final TripPlanLocation $via, final Modifier modifier, final int changed) {
        this.origin = origin;
        this.destination = destination;
        this.$via = $via;
        this.$modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(final Object o, final Object o2) {
        // The flag input is the constant 1, not a stored field, so every repeat passes u2_2.a(1).
        TripPlanHistoryKt.TripPlanResultsSection(this.origin, this.destination, this.$via, this.$modifier, (Composer)o, u2_2.a(0x1));
        return Unit.a;
    }
}
