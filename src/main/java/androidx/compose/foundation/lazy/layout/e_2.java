/*
 * A two-argument callback with two bodies. Kind 0 unboxes both arguments as Integers and forwards
 * them, together with the g_2 in second, to e on the f_2 held in first. Kind 1 renders an
 * itinerary card from a click Function1 and an ItineraryResultItem, and treats the first argument
 * as the Composer. Which constructor is used decides the kind.
 */
package androidx.compose.foundation.lazy.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cytadex.feature.tripplan.model.ItineraryResult;

import app.tod.TripPlanComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class e_2 implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Builds the card form. In that branch invoke always passes updateChangedFlags(1) as flags,
     * whatever value the flags argument has.
     */
    public e_2(final Function1 first, final ItineraryResult.ItineraryResultItem second, final int flags) {
        this.kind = 1;
        this.first = first;
        this.second = second;
    }

    /**
     * Builds the kind 0 form, which forwards raw int pairs to f_2.e.
     */
    public e_2(final f_2 first, final g_2 second) {
        this.kind = 0;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object firstValue, Object secondValue) {
        switch (this.kind) {
            // Both invoke arguments must be Integers here, or the casts throw before f_2.e runs.
            case 0:
                ((f_2) this.first).e((g_2) this.second, (Integer) firstValue, (Integer) secondValue);
                return Unit.INSTANCE;
            default:
                final Function1 onClick = (Function1) this.first;
                final ItineraryResult.ItineraryResultItem itineraryResultItem = (ItineraryResult.ItineraryResultItem) this.second;
                TripPlanComposables.renderItineraryCard(onClick, itineraryResultItem, (Composer) firstValue, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
