/*
 * Checks that itineraries refer only to transit lines, transit stops and bicycle stops the server
 * can supply, and binds those references in place. resolveAll first runs EntityCollector over
 * every leg of every itinerary to gather all referenced server ids into one EntityIdsCollection.
 * It then makes a single MetroEntitiesRepository fetch for them and filters the list with
 * ResolvedChecker, which binds each unbound DbEntityRef to the fetched entity. The collector must
 * finish before the fetch, and the checker needs the fetch's resulting index. Itineraries whose
 * references cannot all be bound are dropped.
 */
package app.itinerary2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.collections3.CollectionFilters;
import app.collections3.Predicate;
import app.core.MetroContext;
import app.util.Preconditions2;

import com.cytadex.commons.request.ServerException;
import com.cytadex.database.DbEntityRef;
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
import com.cytadex.metroentities.EntityIdsCollection;
import com.cytadex.metroentities.MetroEntitiesRepository;
import com.cytadex.metroentities.MetroEntityIndex;
import com.cytadex.metroentities.MetroEntityType;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.cytadex.transit.BicycleStop;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitStop;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Helper class for resolving the metro entities referenced by itineraries.
 */
public final class ItineraryResolver {

    public static final ItineraryResolver INSTANCE = new ItineraryResolver();

    /**
     * Resolve an itinerary downloaded from the request.
     *
     * @param requestContext Context used for requests.
     * @param metroContext   The Metro context.
     * @param itinerary      The itinerary to resolve.
     * @return The resolved itinerary or null if not all itinerary entities were resolved.
     */
    @Nullable
    public static Itinerary resolve(@NonNull RequestContext requestContext,
                                    @NonNull MetroContext metroContext,
                                    @NonNull Itinerary itinerary)
            throws IOException, ServerException {
        // A single itinerary goes through the same batch path; an empty result means the filter
        // rejected it, and that is reported as null.
        List<Itinerary> resolved = resolveAll(requestContext, metroContext, Collections.singletonList(itinerary));
        return !resolved.isEmpty() ? resolved.get(0) : null;
    }

    /**
     * Resolve itineraries downloaded from the request.
     *
     * @param requestContext Context used for requests.
     * @param metroContext   The Metro context.
     * @param itineraries    The itineraries to resolve.
     * @return The given itineraries if they reference no metro entities, otherwise only those whose entities were all resolved.
     */
    @NonNull
    public static List<Itinerary> resolveAll(@NonNull RequestContext requestContext,
                                             @NonNull MetroContext metroContext,
                                             @NonNull List<Itinerary> itineraries)
            throws IOException, ServerException {

        // One collection gathers ids for all itineraries, so a stop shared by two itineraries is
        // requested in the same fetch.
        final EntityIdsCollection entities = new EntityIdsCollection();
        EntityCollector collector = new EntityCollector(entities);

        for (Itinerary itinerary : itineraries) {
            for (Leg leg : Collections.unmodifiableList(itinerary.legs)) {
                leg.accept(collector);
            }
        }

        // When the collector added nothing, the input list itself is returned and no request is
        // made.
        if (entities.idsByType.isEmpty()) {
            return itineraries;
        }

        MetroEntityIndex index = MetroEntitiesRepository.fetchMetroEntities(requestContext, "ItineraryResolver", metroContext.metroInfo, entities, false);
        // The checker binds references as a side effect, so itineraries that pass come back with
        // their lines and stops resolved; rejected ones may be left partly bound.
        return CollectionFilters.filter(itineraries, new ResolvedChecker(index));
    }

    /**
     * Records the server id of each entity reference a leg holds, keyed by MetroEntityType, and
     * ignores the Object results of the raw visitor type. The fields read here must match those
     * ResolvedChecker checks: an id collected but never checked is fetched for nothing, and a
     * reference checked but not collected is looked up in an index that was never asked for it.
     */
    public static final class EntityCollector implements Leg.LegVisitor {
        @NonNull
        public final EntityIdsCollection entities;

        public EntityCollector(EntityIdsCollection entities) {
            this.entities = entities;
        }

        @Override
        public Object visit(@NonNull CarLeg leg) {
            return null;
        }

        /**
         * A composite wait leg is handled by visiting each alternative as an ordinary
         * WaitToTransitLineLeg, so the line and stops of every alternative are requested.
         */
        @Override
        public Object visit(@NonNull WaitToMultiTransitLinesLeg leg) {
            for (WaitToTransitLineLeg waitLeg : leg.alternatives) {
                visit(waitLeg);
            }
            return null;
        }

        @Override
        public Object visit(@NonNull TaxiLeg leg) {
            return null;
        }

        /**
         * Likewise, each alternative ride contributes its line and stop ids.
         */
        @Override
        public Object visit(@NonNull MultiTransitLinesLeg leg) {
            for (TransitLineLeg transitLeg : leg.alternatives) {
                visit(transitLeg);
            }

            return null;
        }

        @Override
        public Object visit(@NonNull WalkLeg leg) {
            return null;
        }

        /**
         * Collects the chosen start and end stops when present, plus the nearby stops around
         * origin and destination; the nearby lists are read without a null check, so they must be
         * non-null.
         */
        @Override
        public Object visit(@NonNull BicycleRentalLeg leg) {
            DbEntityRef<BicycleStop> startStopRef = leg.getStartStop();
            if (startStopRef != null) {
                entities.add(MetroEntityType.BICYCLE_STOP, startStopRef.getServerId());
            }

            List<DbEntityRef<BicycleStop>> startStops = leg.originNearbyStopRefs;
            if (!startStops.isEmpty()) {
                entities.addAll(MetroEntityType.BICYCLE_STOP, ServerId.toServerIds(startStops));
            }

            DbEntityRef<BicycleStop> endStopRef = leg.getEndStop();
            if (endStopRef != null) {
                entities.add(MetroEntityType.BICYCLE_STOP, endStopRef.getServerId());
            }

            List<DbEntityRef<BicycleStop>> endStops = leg.destNearbyStopRefs;
            if (!endStops.isEmpty()) {
                entities.addAll(MetroEntityType.BICYCLE_STOP, ServerId.toServerIds(endStops));
            }

            return null;
        }

        @Override
        public Object visit(@NonNull WaitToTransitLineLeg leg) {
            // Adds three ids per wait leg, the line and both stop refs, so all three refs must be
            // non-null.
            entities.add(MetroEntityType.TRANSIT_LINE, leg.lineRef.getServerId());
            entities.add(MetroEntityType.TRANSIT_STOP, leg.waitAtStopRef.getServerId());
            entities.add(MetroEntityType.TRANSIT_STOP, leg.departOnStopRef.getServerId());
            return null;
        }

        @Override
        public Object visit(@NonNull CarpoolLeg leg) {
            return null;
        }

        @Override
        public Object visit(@NonNull BicycleLeg leg) {
            return null;
        }

        @Override
        public Object visit(@NonNull EventLeg leg) {
            return null;
        }

        @Override
        public Object visit(@NonNull DocklessBicycleLeg leg) {
            return null;
        }

        @Override
        public Object visit(@NonNull WaitToTaxiLeg leg) {
            return null;
        }

        @Override
        public Object visit(@NonNull DocklessCarLeg leg) {
            return null;
        }

        @Override
        public Object visit(@NonNull TransitLineLeg leg) {
            entities.add(MetroEntityType.TRANSIT_LINE, leg.lineRef.getServerId());
            // Every ref in leg.stops is requested as a transit stop.
            entities.addAll(MetroEntityType.TRANSIT_STOP, ServerId.toServerIds(leg.stops));
            return null;
        }

        @Override
        public Object visit(@NonNull DocklessScooterLeg leg) {
            return null;
        }

        @Override
        public Object visit(@NonNull PathwayWalkLeg leg) {
            // A pathway walk is tied to one transit stop, whose id is requested like any other
            // stop.
            entities.add(MetroEntityType.TRANSIT_STOP, leg.stopRef.getServerId());
            return null;
        }

        @Override
        public Object visit(@NonNull DocklessMopedLeg leg) {
            return null;
        }
    }

    /**
     * Accepts an itinerary only when each of its legs reports all its references bound. Legs
     * without entity references return true; the others look up each unbound ref in the fetched
     * index and bind it when it is found.
     */
    public static final class ResolvedChecker implements Leg.LegVisitor<Boolean>, Predicate<Itinerary> {
        @NonNull
        public final MetroEntityIndex collection;

        public ResolvedChecker(MetroEntityIndex collection) {
            Preconditions2.checkNotNull(collection, "collection");
            this.collection = collection;
        }

        @Override
        public Boolean visit(@NonNull CarLeg leg) {
            return true;
        }

        @Override
        public Boolean visit(@NonNull WaitToMultiTransitLinesLeg leg) {
            // The &= operator does not short-circuit, so every alternative is visited and bound
            // even after one fails: with alternatives A (line missing) and B (all found), the
            // result is false, yet B's refs end up resolved.
            boolean result = true;
            for (WaitToTransitLineLeg l : leg.alternatives) {
                result &= visit(l);
            }
            return result;
        }

        @Override
        public Boolean visit(@NonNull TaxiLeg leg) {
            return true;
        }

        @Override
        public Boolean visit(@NonNull MultiTransitLinesLeg leg) {
            // Same non-short-circuit combination as for the waiting alternatives.
            boolean result = true;
            for (TransitLineLeg l : leg.alternatives) {
                result &= visit(l);
            }
            return result;
        }

        @Override
        public Boolean visit(@NonNull WalkLeg leg) {
            return true;
        }

        @Override
        public Boolean visit(@NonNull BicycleRentalLeg leg) {
            // Checks in the same order the collector added them: start stop, origin nearby stops,
            // end stop, destination nearby stops. It returns at the first miss, so refs after it
            // stay unbound.
            DbEntityRef<BicycleStop> startStopRef = leg.getStartStop();
            if (startStopRef != null && !isBicycleStopResolved(startStopRef)) {
                return false;
            }

            for (DbEntityRef<BicycleStop> startStopRef2 : leg.originNearbyStopRefs) {
                if (!isBicycleStopResolved(startStopRef2)) {
                    return false;
                }
            }

            DbEntityRef<BicycleStop> endStopRef = leg.getEndStop();
            if (endStopRef != null && !isBicycleStopResolved(endStopRef)) {
                return false;
            }

            for (DbEntityRef<BicycleStop> endStopRef2 : leg.destNearbyStopRefs) {
                if (!isBicycleStopResolved(endStopRef2)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public Boolean visit(@NonNull WaitToTransitLineLeg leg) {
            DbEntityRef<TransitLine> lineRef = leg.lineRef;
            // The lookup is skipped when the line ref is already bound.
            boolean resolved = lineRef.isResolved() || resolve(lineRef);

            // the stops are only checked once the line is resolved
            return resolved && isResolved(leg.waitAtStopRef) && isResolved(leg.departOnStopRef);
        }

        @Override
        public Boolean visit(@NonNull CarpoolLeg leg) {
            return true;
        }

        @Override
        public Boolean visit(@NonNull BicycleLeg leg) {
            return true;
        }

        @Override
        public Boolean visit(@NonNull EventLeg leg) {
            return true;
        }

        @Override
        public Boolean visit(@NonNull DocklessBicycleLeg leg) {
            return true;
        }

        @Override
        public Boolean visit(@NonNull WaitToTaxiLeg leg) {
            return true;
        }

        @Override
        public Boolean visit(@NonNull DocklessCarLeg leg) {
            return true;
        }

        @Override
        public Boolean visit(@NonNull TransitLineLeg leg) {
            DbEntityRef<TransitLine> lineRef = leg.lineRef;
            // The line is checked first; if it cannot be bound, the stops are never looked up.
            boolean lineResolved = lineRef.isResolved() || resolve(lineRef);
            if (!lineResolved) {
                return false;
            }

            // Stops are checked in order, and the loop ends at the first one missing from the
            // index.
            for (DbEntityRef<TransitStop> stopRef : leg.stops) {
                if (!isResolved(stopRef)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public Boolean visit(@NonNull DocklessScooterLeg leg) {
            return true;
        }

        @Override
        public Boolean visit(@NonNull PathwayWalkLeg leg) {
            return isResolved(leg.stopRef);
        }

        @Override
        public Boolean visit(@NonNull DocklessMopedLeg leg) {
            return true;
        }

        /**
         * Returns true at once for an already bound ref. Otherwise it binds the ref to the stop
         * found in the index and then reports the ref's own state, so a stop absent from the index
         * yields false and leaves the ref unbound.
         */
        public boolean isResolved(@NonNull DbEntityRef<TransitStop> stopRef) {
            if (stopRef.isResolved()) {
                return true;
            }

            // attempt to resolve the stop:
            ServerId stopId = stopRef.getServerId();
            TransitStop stop = this.collection.findStop(stopId);
            if (stop != null) {
                stopRef.resolveTo(stop);
            }
            return stopRef.isResolved();
        }

        /**
         * Same procedure as isResolved, but the lookup goes straight to the index's bicycleStops
         * map by server id.
         */
        public boolean isBicycleStopResolved(@NonNull DbEntityRef<BicycleStop> stopRef) {
            if (stopRef.isResolved()) {
                return true;
            }

            // attempt to resolve the stop:
            ServerId stopId = stopRef.getServerId();
            BicycleStop stop = this.collection.bicycleStops.get(stopId);
            if (stop != null) {
                stopRef.resolveTo(stop);
            }
            return stopRef.isResolved();
        }

        /**
         * Unlike the stop helpers, this does not test isResolved first; both callers do that
         * before calling it.
         */
        private boolean resolve(@NonNull DbEntityRef<TransitLine> lineRef) {
            // attempt to resolve the line:
            ServerId lineId = lineRef.getServerId();
            TransitLine line = this.collection.findLine(lineId);
            if (line != null) {
                lineRef.resolveTo(line);
            }
            return lineRef.isResolved();
        }

        @Override
        public boolean test(Itinerary v) {
            for (Leg leg : Collections.unmodifiableList(v.legs)) {
                Boolean result = leg.accept(this);
                if (!result) {
                    return false;
                }
            }
            return true;
        }
    }
}
