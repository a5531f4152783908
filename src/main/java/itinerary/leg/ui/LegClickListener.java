/*
 * Serves as one click listener for two kinds of itinerary leg views, told apart by a kind flag
 * that the chosen constructor sets. On a click, each case passes the host's withParentView a new
 * object built from the leg index, itinerary, leg and view. Kind 0 builds an i0_2. Kind 1 builds
 * an AccessibilityActionHandler around a multi-transit-line leg view.
 */
package itinerary.leg.ui;

import android.view.View;

import androidx.compose.runtime.i0_2;

import com.cytadex.app.itinerary2.view.leg.line.ItineraryMultiTransitLineLegView;
import com.cytadex.feature.accessibility.AccessibilityActionHandler;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.itinerary.model.leg.Leg;
import com.cytadex.itinerary.model.leg.MultiTransitLinesLeg;

public final class LegClickListener implements View.OnClickListener {
    /**
     * The first constructor sets 0 and the second sets 1; any value other than 0 takes the default
     * branch.
     */
    public final int kind;

    public final BaseItineraryLegView host;

    public final Itinerary itinerary;

    public final int legIndex;

    public final Leg leg;

    public LegClickListener(int legIndex, Itinerary itinerary, Leg leg, BaseItineraryLegView host) {
        this.kind = 0;
        this.host = host;
        this.itinerary = itinerary;
        this.legIndex = legIndex;
        this.leg = leg;
    }

    public LegClickListener(
            ItineraryMultiTransitLineLegView lineView,
            Itinerary itinerary,
            MultiTransitLinesLeg leg,
            int legIndex) {
        this.kind = 1;
        this.host = lineView;
        this.itinerary = itinerary;
        this.leg = leg;
        this.legIndex = legIndex;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    int legIndex = this.legIndex;
                    Leg leg = this.leg;
                    Itinerary itinerary = this.itinerary;
                    BaseItineraryLegView host = this.host;
                    // The fields are read into locals, then passed to a new i0_2 given to the
                    // host.
                    host.withParentView(new i0_2(legIndex, itinerary, leg, host));
                    return;
                }
            default:
                {
                    // Only the line-view constructor sets a non-zero kind, so these casts match
                    // the types it stored.
                    ItineraryMultiTransitLineLegView lineView =
                            (ItineraryMultiTransitLineLegView) this.host;
                    Itinerary itinerary = this.itinerary;
                    MultiTransitLinesLeg leg = (MultiTransitLinesLeg) this.leg;
                    int legIndex = this.legIndex;
                    lineView.withParentView(
                            new AccessibilityActionHandler(lineView, itinerary, leg, legIndex));
                    return;
                }
        }
    }
}
