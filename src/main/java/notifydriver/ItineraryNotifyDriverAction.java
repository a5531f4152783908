/*
 * Supplies the notify-driver action with the stops and lines of the itinerary its host provides.
 * getSelection walks every leg with LegCollector. The collector gathers the first stop and the
 * line of each transit-line leg, including every alternative of a multi-line leg, into hash sets,
 * and every other leg kind adds nothing. getKey builds the same "itinerary#" + guid string as the
 * selection's key, which lets NotifyDriverFragment reuse its cached filtered selection.
 */
package notifydriver;

import androidx.annotation.NonNull;

import com.cytadex.app.actions.ItineraryProvider;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.itinerary.model.leg.BicycleLeg;
import com.cytadex.itinerary.model.leg.BicycleRentalLeg;
import com.cytadex.itinerary.model.leg.CarLeg;
import com.cytadex.itinerary.model.leg.CarpoolLeg;
import com.cytadex.itinerary.model.leg.DocklessBicycleLeg;
import com.cytadex.itinerary.model.leg.DocklessCarLeg;
import com.cytadex.itinerary.model.leg.DocklessMopedLeg;
import com.cytadex.itinerary.model.leg.DocklessScooterLeg;
import com.cytadex.itinerary.model.leg.EventLeg;
import com.cytadex.itinerary.model.leg.Leg;
import com.cytadex.itinerary.model.leg.MultiTransitLinesLeg;
import com.cytadex.itinerary.model.leg.PathwayWalkLeg;
import com.cytadex.itinerary.model.leg.TaxiLeg;
import com.cytadex.itinerary.model.leg.TransitLineLeg;
import com.cytadex.itinerary.model.leg.WaitToMultiTransitLinesLeg;
import com.cytadex.itinerary.model.leg.WaitToTaxiLeg;
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg;
import com.cytadex.itinerary.model.leg.WalkLeg;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitStop;

import java.util.Collections;
import java.util.HashSet;

public class ItineraryNotifyDriverAction extends NotifyDriverFragment {

    @Override
    @NonNull
    public final NotifyDriverFragment.LineStopsHolder getSelection() {

        Itinerary itinerary = findHost(ItineraryProvider.class).getItinerary();
        if(itinerary == null) {
            // A new empty holder keyed "empty" is returned, which prepareData treats as nothing to
            // show.
            return LineStopsHolder.empty();
        }

        LegCollector collector = new LegCollector();
        for(Leg leg : (Collections.unmodifiableList(itinerary.legs))) {
            // The visitor's return values are ignored; each visit works only by adding to the
            // collector's sets.
            leg.accept(collector);
        }

        return new LineStopsHolder("itinerary#" + itinerary.guid, collector.stops, collector.lines);
    }

    @Override
    @NonNull
    public final String getKey() {
        Itinerary itinerary = findHost(ItineraryProvider.class).getItinerary();
        // Concatenation turns a missing itinerary or a null guid into "itinerary#null".
        return "itinerary#" +  (itinerary != null ? itinerary.guid : null);
    }

    /**
     * HashSets keep a stop or line reached by several legs only once, by the elements' equals.
     * They also let the filtering in NotifyDriverFragment remove entries in place.
     */
    public static final class LegCollector implements Leg.LegVisitor {

        @NonNull
        public final HashSet<TransitStop> stops = new HashSet<>();

        @NonNull
        public final HashSet<TransitLine> lines = new HashSet<>();

        /**
         * Wait legs, like the other non-transit legs below, return null without touching either
         * set.
         */
        @Override
        public Object visit(@NonNull WaitToMultiTransitLinesLeg leg) {
            return null;
        }

        @Override
        public Object visit(@NonNull MultiTransitLinesLeg leg) {
            // Each alternative goes through the TransitLineLeg visit, so every alternative
            // contributes its first stop and its line.
            for(TransitLineLeg transitLineLeg : leg.alternatives) {
                visit(transitLineLeg);
            }
            return null;
        }

        @Override
        public Object visit(@NonNull WaitToTransitLineLeg leg) {
            return null;
        }

        @Override
        public Object visit(@NonNull TransitLineLeg leg) {

            // Only the first stop of the leg is collected. A reference that resolves to null is
            // skipped, and the line reference is handled the same way.
            TransitStop stop = leg.getFirstStop().get();
            if (stop != null) {
                stops.add(stop);
            }

            TransitLine line = leg.lineRef.get();
            if (line != null) {
                lines.add(line);
            }
            return null;
        }

        @Override
        public Object visit(@NonNull WalkLeg leg) {
            return null;
        }

        @Override
        public Object visit(@NonNull CarLeg leg) {
            return null;
        }

        @Override
        public Object visit(@NonNull CarpoolLeg leg) {
            return null;
        }

        @Override
        public Object visit(@NonNull TaxiLeg leg) {
            return null;
        }

        @Override
        public Object visit(@NonNull WaitToTaxiLeg leg) {
            return null;
        }

        @Override
        public Object visit(@NonNull BicycleLeg leg) {
            return null;
        }

        @Override
        public Object visit(@NonNull DocklessScooterLeg leg) {
            return null;
        }

        @Override
        public Object visit(@NonNull DocklessMopedLeg leg) {
            return null;
        }

        @Override
        public Object visit(@NonNull DocklessBicycleLeg leg) {
            return null;
        }

        @Override
        public Object visit(@NonNull DocklessCarLeg leg) {
            return null;
        }

        @Override
        public Object visit(@NonNull PathwayWalkLeg leg) {
            return null;
        }

        @Override
        public Object visit(@NonNull BicycleRentalLeg leg) {
            return null;
        }

        /**
         * Event legs also add nothing, so an itinerary made only of non-transit legs gives empty
         * sets and prepareData resolves to false.
         */
        @Override
        public Object visit(@NonNull EventLeg leg) {
            return null;
        }
    }

}
