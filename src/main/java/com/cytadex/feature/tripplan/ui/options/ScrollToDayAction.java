/*
 * No-argument callback that builds a TripPlanTimePickerKt$TripPlanDayPicker$1$2$1$1 block around
 * the captured pager state and hands it, with the captured scope, to g_2.e.
 */
package com.cytadex.feature.tripplan.ui.options;

import androidx.compose.foundation.pager.n0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.g0_2;
import kotlinx.coroutines.g_2;

public final class ScrollToDayAction implements Function0 {
    public final g0_2 $scope;
    public final n0_2 $pagerState;

    public ScrollToDayAction(n0_2 pagerState, g0_2 scope) {
        this. $scope = scope;
        this. $pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        // A new block object is made on each invoke.
        TripPlanTimePickerKt$TripPlanDayPicker$1$2$1$1 block = new TripPlanTimePickerKt$TripPlanDayPicker$1$2$1$1(this.$pagerState, null);
        g_2.e(this.$scope, null, null, block, 3);
        return Unit.INSTANCE;
    }
}
