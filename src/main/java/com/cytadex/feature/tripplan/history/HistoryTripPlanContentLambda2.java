/*
 * Holds every argument of one TripPlanHistoryItem call so the call can be repeated later with a
 * Composer. The constructor stores the callback, the three locations, originGroupId, params,
 * modifier and flags. invoke passes them unchanged, takes the Composer from its first argument and
 * does not read the second.
 */
package com.cytadex.feature.tripplan.history;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;

import com.cytadex.data.tripplan.model.TripPlanLocation;
import com.cytadex.data.tripplan.model.TripPlanParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HistoryTripPlanContentLambda2 implements Function2 {
    /**
     * Flags recorded with the original call; invoke sets bit 0 before handing them to u2_2.a.
     */
    public final int changedBits;
    public final Modifier modifier;
    public final Function1 onEvent;
    public final TripPlanParams params;
    public final TripPlanLocation destination;
    public final TripPlanLocation origin;
    public final String originGroupId;
    public final TripPlanLocation via;

    public HistoryTripPlanContentLambda2(final Function1 onEvent, final TripPlanLocation origin, final TripPlanLocation destination, final TripPlanLocation via, final String originGroupId, final TripPlanParams params, final Modifier modifier, final int changedBits) {
        this.onEvent = onEvent;
        this.origin = origin;
        this.destination = destination;
        this.via = via;
        this.originGroupId = originGroupId;
        this.params = params;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(final Object o, final Object o2) {
        // Example: changedBits 6 gives 6 | 1 = 7; a value that already has bit 0 set, such as 5,
        // stays 5.
        TripPlanHistoryKt.TripPlanHistoryItem(this.onEvent, this.origin, this.destination, this.via, this.originGroupId, this.params, this.modifier, (Composer)o, u2_2.a(this.changedBits | 1));
        return Unit.a;
    }
}
