/*
 * Re-invokes TripPlanResultsContent with every value recorded at construction, acting as a
 * function of a Composer and an ignored second value. The constructor stores the results state,
 * carpool card, taxi parameters, click callback, modifier, fraction and two flag words. invoke
 * passes them back unchanged, except that bit 0 is forced on in the changed flags before u2_2.a
 * sees them.
 */
package com.cytadex.feature.tripplan.ui.content;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;

import com.cytadex.feature.tripplan.model.TripPlanAction;
import com.cytadex.feature.tripplan.model.TripPlanContentUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import taxi.launcher.TaxiLauncherParams;

public final class TripPlanResultsContentLambda implements Function2 {
    /**
     * The caller's changed flags. invoke ORs in 1 before use, so 6 becomes 7 and 7 stays 7.
     */
    public final int changed;
    /**
     * Handed to TripPlanResultsContent untouched, as its last argument.
     */
    public final int defaultFlags;
    public final float fraction;
    public final Function1 onClick;
    public final Modifier modifier;
    public final TaxiLauncherParams tripCard;
    public final TripPlanAction.CarpoolCompanyCard itinerary;

    public TripPlanResultsContentLambda(final TripPlanContentUiState.TripPlanResults state,
                                        final TripPlanAction.CarpoolCompanyCard itinerary,
                                        final TaxiLauncherParams tripCard,
                                        final Function1 onClick,
                                        final Modifier modifier,
                                        final float fraction,
                                        final int changed,
                                        final int defaultFlags) {
        this.state = state;
        this.itinerary = itinerary;
        this.tripCard = tripCard;
        this.onClick = onClick;
        this.modifier = modifier;
        this.fraction = fraction;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        // Only the Composer is read. o1 is never cast, so the flag word comes from the stored
        // fields rather than from this call.
        final Composer composer = (Composer) o;
        TripPlanResultsContentKt.TripPlanResultsContent(
                state,
                itinerary,
                tripCard,
                onClick,
                modifier,
                fraction,
                composer,
                u2_2.a(changed | 1),
                defaultFlags);
        return Unit.a;
    }

    /**
     * Declared after the methods but assigned first in the constructor. A final field must be set
     * there, wherever it appears in the class.
     */
    public final TripPlanContentUiState.TripPlanResults state;
}
