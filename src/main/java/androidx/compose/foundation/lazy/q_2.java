/*
 * Function2 that either composes one item of an interval list at absolute position b or, in mode
 * 2, calls TrackHeaderShown. Modes 0 and 1 find the interval that contains b, subtract that
 * interval's start to get a local position, and invoke that interval's content lambda with it;
 * when the composer's p check returns false they call E instead. Modes 0 and 1 differ only in
 * where the intervals come from and which content lambda they call.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.layout.m1_2;
import androidx.compose.runtime.u2_2;

import com.cytadex.feature.tripplan.preferences.TripPlanPreferencesBarWidgetKt;
import com.cytadex.feature.tripplan.preferences.TripPlanPreferencesUiState;

import functions.QuadFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class q_2 implements Function2 {
    /**
     * Mode: 0 for s_2 intervals, 1 for pager intervals, any other value for TrackHeaderShown.
     */
    public final int a;
    /**
     * Mode-specific object: s_2 in mode 0, b0_2 in mode 1, TripPlanPreferencesUiState otherwise.
     */
    public final Object c;
    /**
     * Absolute position in modes 0 and 1; in mode 2 it is used as flags instead.
     */
    public final int b;

    /**
     * The second argument is the mode and the first goes to b, the reverse of field order.
     */
    public q_2(int i, int i2, Object obj) {
        this.a = i2;
        this.c = obj;
        this.b = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.a) {
            case 0:
                {
                    s_2 eventFragmentUiState = (s_2) this.c;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
                    int intValue = ((Integer) obj2).intValue();
                    // The low bit of the flags is p's first argument and (flags & 3) != 2 its
                    // second; e.g. flags 2 gives false, flags 3 gives true.
                    if (composer.p(intValue & 1, (intValue & 3) != 2)) {
                        m1_2<k_2> intervals = eventFragmentUiState.b.a;
                        int i = this.b;
                        androidx.compose.foundation.lazy.layout.k_2 intervalForIndex = intervals.b(i);
                        int startIndex = intervalForIndex.a;
                        // Example: b = 7 in an interval starting at 5 gives local position 2.
                        int localIntervalIndex = i - startIndex;
                        ((k_2) intervalForIndex.c).c.invoke(eventFragmentUiState.c, Integer.valueOf(localIntervalIndex), composer, Integer.valueOf(0));
                    } else {
                        composer.E();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.foundation.pager.b0_2 eventFragmentUiState2 = (androidx.compose.foundation.pager.b0_2) this.c;
                    androidx.compose.runtime.m_2 composer2 = (androidx.compose.runtime.m_2) obj;
                    int intValue2 = ((Integer) obj2).intValue();
                    if (composer2.p(intValue2 & 1, (intValue2 & 3) != 2)) {
                        m1_2 intervals2 = eventFragmentUiState2.b.c();
                        int i2 = this.b;
                        androidx.compose.foundation.lazy.layout.k_2 intervalForIndex2 = intervals2.b(i2);
                        int startIndex2 = intervalForIndex2.a;
                        int localIntervalIndex2 = i2 - startIndex2;
                        QuadFunction<androidx.compose.foundation.pager.f0_2, Integer, androidx.compose.runtime.m_2, Integer, Unit> content = ((androidx.compose.foundation.pager.p_2) intervalForIndex2.c).b;
                        // The pager content receives g0_2.a as its first argument and 0 as its
                        // last.
                        content.invoke(androidx.compose.foundation.pager.g0_2.a, Integer.valueOf(localIntervalIndex2), composer2, Integer.valueOf(0));
                    } else {
                        composer2.E();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    TripPlanPreferencesUiState tripPlanPreferencesUiState = (TripPlanPreferencesUiState) this.c;
                    androidx.compose.runtime.m_2 composer3 = (androidx.compose.runtime.m_2) obj;
                    ((Integer) obj2).intValue();
                    // In this mode b serves as flags, passed with its lowest bit set through
                    // u2_2.a; the second argument's value is ignored.
                    TripPlanPreferencesBarWidgetKt.TrackHeaderShown(tripPlanPreferencesUiState, composer3, u2_2.a(this.b | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
