/*
 * Replays TripTimeComposablesKt.TotalDurationLabel for a captured DurationUnits value, using the
 * composer given to invoke.
 */
package com.cytadex.feature.tripplan.ui.content.misc;

import androidx.compose.runtime.m_2;
import androidx.compose.runtime.u2_2;

import com.cytadex.domain.icu.measure.DurationUnits;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MeasureContentLambda implements Function2 {
    public final DurationUnits $measure;
    public final int $changed;

    public MeasureContentLambda(DurationUnits measure, int changed) {
        this. $measure = measure;
        this. $changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        m_2 composer = (m_2) p1;
        ((Integer) p2).intValue();
        // The Integer in p2 is unboxed and dropped; the stored flags get their lowest bit set
        // first, so 4 becomes 5.
        int changed = u2_2.a($changed | 1);
        TripTimeComposablesKt.TotalDurationLabel($measure, composer, changed);
        return Unit.INSTANCE;
    }
}
