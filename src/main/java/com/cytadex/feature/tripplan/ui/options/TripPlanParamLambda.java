/*
 * Replays TripPlanOptionsComposables2.SourceField with a captured location, UI mode, change
 * callback, alpha and click callback, taking only the composer from invoke.
 */
package com.cytadex.feature.tripplan.ui.options;

import androidx.compose.runtime.m_2;
import androidx.compose.runtime.u2_2;

import com.cytadex.feature.tripplan.model.TripPlanContentUiMode;
import com.cytadex.feature.tripplan.model.TripPlanParamLocation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TripPlanParamLambda implements Function2 {
    public final TripPlanParamLocation $location;
    public final TripPlanContentUiMode $uiMode;
    public final Function1 $onChange;
    /**
     * Forwarded unchanged as the fourth argument of SourceField.
     */
    public final float $alpha;
    public final Function0 $onClick;
    public final int $changed;

    public TripPlanParamLambda(
            TripPlanParamLocation location,
            TripPlanContentUiMode uiMode,
            Function1 onChange,
            float alpha,
            Function0 onClick,
            int changed) {
        this. $location = location;
        this. $uiMode = uiMode;
        this. $onChange = onChange;
        this. $alpha = alpha;
        this. $onClick = onClick;
        this. $changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        m_2 composer = (m_2) p1;
        ((Integer) p2).intValue();
        // The flags in p2 are discarded; the stored $changed with its lowest bit set (0 becomes 1)
        // passes through u2_2.a, so the result depends only on flags given at construction.
        int changed = u2_2.a($changed | 1);
        TripPlanOptionsComposables2.SourceField($location, $uiMode, $onChange, $alpha, $onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
