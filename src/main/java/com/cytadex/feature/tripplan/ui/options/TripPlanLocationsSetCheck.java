/*
 * Checks that both trip endpoints are chosen and returns a Boolean. For each missing endpoint, it
 * launches a coroutine in the captured scope that carries the matching ShakeAnimationState. A
 * missing origin and a missing destination each get their own launch in a single call. Both checks
 * run before the result is computed.
 */
package com.cytadex.feature.tripplan.ui.options;

import com.cytadex.feature.tripplan.model.TripPlanOptionsUiState;
import com.cytadex.feature.tripplan.model.TripPlanParamLocation;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class TripPlanLocationsSetCheck implements Function0 {
    public final TripPlanOptionsUiState $tripPlanState;
    public final CoroutineScope $coroutineScope;
    public final ShakeAnimationState $onMissingOrigin;
    public final ShakeAnimationState $onMissingDestination;

    public TripPlanLocationsSetCheck(TripPlanOptionsUiState tripPlanOptionsUiState, CoroutineScope coroutineScope, ShakeAnimationState shakeAnimationState, ShakeAnimationState shakeAnimationState2) {
        this.$tripPlanState = tripPlanOptionsUiState;
        this.$coroutineScope = coroutineScope;
        this.$onMissingOrigin = shakeAnimationState;
        this.$onMissingDestination = shakeAnimationState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        TripPlanOptionsUiState tripPlanOptionsUiState = this.$tripPlanState;
        TripPlanParamLocation tripPlanParamLocation = tripPlanOptionsUiState.origin;
        TripPlanParamLocation tripPlanParamLocation2 = tripPlanOptionsUiState.destination;
        CoroutineScope coroutineScope = this.$coroutineScope;
        // Launching does not cut the check short. With origin null and destination set, one
        // coroutine starts and the method still goes on to return false.
        if (tripPlanParamLocation == null) {
            kotlinx.coroutines.g_2.e(coroutineScope, null, null, new TripPlanOptionsKt$TripPlanOptions$1$isLocationsSet$1$1$1(this.$onMissingOrigin, null), 3);
        }
        if (tripPlanParamLocation2 == null) {
            kotlinx.coroutines.g_2.e(coroutineScope, null, null, new TripPlanOptionsKt$TripPlanOptions$1$isLocationsSet$1$1$2(this.$onMissingDestination, null), 3);
        }
        // True only when origin and destination are both non-null. Origin is read again from the
        // state object here, not from the local above.
        return Boolean.valueOf(this.$tripPlanState.origin != null && tripPlanParamLocation2 != null);
    }
}
