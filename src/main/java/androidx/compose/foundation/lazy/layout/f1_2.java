/*
 * Holds three operands and an int for four composable calls chosen by kind: e on an h1_2, the
 * material3 q_2.b, the lifecycle compose d_2.a taking an Event, a LifecycleOwner and a Function0,
 * and IntermediateStopToggle. Each branch casts first, second and third differently, so a kind
 * must be paired with matching operands. Every branch ignores the second invoke argument and
 * passes changed with bit 0 set through updateChangedFlags.
 */
package androidx.compose.foundation.lazy.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.cytadex.feature.tripplan.model.TripPlanIntermediateLocationMode;
import com.cytadex.feature.tripplan.ui.options.TripPlanOptionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class f1_2 implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;

    /**
     * The parameter order is second, third, first, not the field order. For example, f1_2(a, b, c,
     * 0, 3) passes a as IntermediateStopToggle's Function1, b as its mode and c as its Modifier.
     */
    public f1_2(Object second, Object third, Object first, int changed, int kind) {
        this.kind = kind;
        this.second = second;
        this.third = third;
        this.first = first;
        this.changed = changed;
    }

    /**
     * Fixes kind 1, where the operands keep their declared order: first and third are
     * ComposableLambdaImpl and second is the Modifier.
     */
    public f1_2(final ComposableLambdaImpl first, final Modifier second, final ComposableLambdaImpl third, final int changed) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        switch (this.kind) {
            case 0:
                ((h1_2) this.second).e(this.third, (ComposableLambdaImpl) this.first, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
            case 1:
                androidx.compose.material3.q_2.b((ComposableLambdaImpl) this.first, (Modifier) this.second, (ComposableLambdaImpl) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
            case 2:
                // The Event, LifecycleOwner and Function0 are taken from second, third and first,
                // in that order.
                androidx.lifecycle.compose.d_2.a((Lifecycle.Event) this.second, (LifecycleOwner) this.third, (Function0) this.first, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
            // Any kind outside 0 to 2 lands here.
            default:
                TripPlanOptionsKt.IntermediateStopToggle((Function1) this.second, (TripPlanIntermediateLocationMode) this.third, (Modifier) this.first, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
        }
    }
}
