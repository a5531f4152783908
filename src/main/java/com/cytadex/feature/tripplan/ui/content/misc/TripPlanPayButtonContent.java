/*
 * Calls TripPlanPayButton with a stored modifier, button state and two callbacks each time it is
 * invoked with a Composer. This matches what TripPlanActionContent does in mode 0.
 */
package com.cytadex.feature.tripplan.ui.content.misc;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;

import com.cytadex.feature.tripplan.model.TripPlanPayButtonUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TripPlanPayButtonContent implements Function2 {
    public final Modifier modifier;
    public final TripPlanPayButtonUiState state;
    /**
     * onPrimary and onSecondary go to TripPlanPayButton in that order, as its third and fourth
     * arguments.
     */
    public final Function0 onPrimary;
    public final Function0 onSecondary;

    public TripPlanPayButtonContent(final Modifier modifier, final TripPlanPayButtonUiState state, final Function0 onPrimary, final Function0 onSecondary, final int changed) {
        this.modifier = modifier;
        this.state = state;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        final Composer composer = (Composer) o;
        // Flags are fixed at u2_2.a(7), regardless of the caller's second argument or the changed
        // value given to the constructor.
        TripPlanMiscKt.TripPlanPayButton(
                modifier,
                state,
                onPrimary,
                onSecondary,
                composer,
                u2_2.a(7));
        return Unit.a;
    }
}
