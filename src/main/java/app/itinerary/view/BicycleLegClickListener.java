/*
 * Routes a click on a leg view to toggleExpanded with the leg index and leg given at construction.
 * Type 0 casts the target to a bicycle leg view, and every other type casts it to a dockless leg
 * view.
 */
package app.itinerary.view;

import android.view.View;

import com.cytadex.app.itinerary2.view.leg.bicycle.ItineraryBicycleLegView;
import com.cytadex.itinerary.model.leg.Leg;

import itinerary.leg.ui.BaseItineraryLegView;
import dockless.BaseDocklessLegView;

public final class BicycleLegClickListener implements View.OnClickListener {

    public final int type;
    public final BaseItineraryLegView target;
    public final int legIndex;
    public final Leg leg;

    /**
     * The constructor checks nothing, so a target that does not match its type only fails on
     * click, with ClassCastException.
     */
    public BicycleLegClickListener(BaseItineraryLegView target, int legIndex, Leg leg, int type) {
        this.type = type;
        this.target = target;
        this.legIndex = legIndex;
        this.leg = leg;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                ItineraryBicycleLegView bicycleLegView = (ItineraryBicycleLegView) target;
                bicycleLegView.toggleExpanded(legIndex, leg);
                break;
            // Every nonzero type, such as 2, takes this branch; the clicked view argument is
            // ignored.
            default:
                ((BaseDocklessLegView) target).toggleExpanded(legIndex, leg);
                break;
        }
    }
}
